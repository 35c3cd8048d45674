// Stand-in for the car app library's OnClickListener (androidx.car.app.model, Google's Maven only): what a click on an action, row or grid item runs.
package androidx.car.app.model;

public interface OnClickListener {
    void onClick();
}
