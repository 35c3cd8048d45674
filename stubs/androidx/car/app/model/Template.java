// Stand-in for the car app library's Template (androidx.car.app.model, Google's Maven only): a template the host shows; the stand-in's templates are plain data that print as text.
package androidx.car.app.model;

public interface Template {
}
