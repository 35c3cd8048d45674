// Stand-in for the car app library's Item (androidx.car.app.model, Google's Maven only): an entry of an ItemList.
package androidx.car.app.model;

public interface Item {
}
