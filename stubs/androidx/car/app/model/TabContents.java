// Stand-in for the car app library's TabContents (androidx.car.app.model, Google's Maven only): the
// template the active tab shows.
package androidx.car.app.model;

public final class TabContents {
    public final Template template;

    private TabContents(Template template) {
        this.template = template;
    }

    public static final class Builder {
        private final Template mTemplate;

        public Builder(Template template) {
            mTemplate = template;
        }

        public TabContents build() {
            return new TabContents(mTemplate);
        }
    }
}
