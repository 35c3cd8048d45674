/*
 * Describes a three-level title tree parsed from JSON. Each Main holds a title and a list of Sub
 * groups, each Sub holds a title and a list of Pages, and each Pages pairs a title with a page
 * string. The abstract outer class only namespaces these types and holds no state of its own.
 */
package com.rs.network.rs.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class DevicePageResponseBean {
    public static class Main{
        @SerializedName("sub")
        private List<Sub> sub ;
        @SerializedName("title")
        private String title ;

        public List<Sub> getSub() {
            return sub;
        }

        public String getTitle() {
            return title;
        }

        public void setSub(List<Sub> sub) {
            this.sub = sub;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // List.toString calls each element's toString, so printing a Main also prints the text
            // of its nested Sub and Pages objects.
            return "Main{" +
                    "title='" + title + '\'' +
                    ", sub=" + sub +
                    '}';
        }
    }

    public static class Sub{

        @SerializedName("pages")
        private List<Pages> pages;
        @SerializedName("title")
        private String title ;
        public List<Pages> getPages() {
            return pages;
        }

        public String getTitle() {
            return title;
        }

        public void setPages(List<Pages> pages) {
            this.pages = pages;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Sub{" +
                    "title='" + title + '\'' +
                    ", pages=" + pages +
                    '}';
        }
    }
    /**
     * Unlike Main and Sub, this is an inner class, not a static one. Creating one directly with
     * new needs an enclosing DevicePageResponseBean instance, which, since the outer class is
     * abstract, must come from a subclass.
     */
    public class Pages{
        @SerializedName("page")
        private String page;
        @SerializedName("title")
        private String title;

        public String getPage() {
            return page;
        }

        public String getTitle() {
            return title;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "Pages{" +
                    "title='" + title + '\'' +
                    ", page='" + page + '\'' +
                    '}';
        }
    }
}
