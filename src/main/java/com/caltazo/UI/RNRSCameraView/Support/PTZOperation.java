/*
 * Defines the pan, tilt, zoom, focus, iris and scan commands as enum constants, each tied to its
 * lower-case text. toString returns that text, so string concatenation yields "up left" rather
 * than UP_LEFT.
 */
package com.caltazo.UI.RNRSCameraView.Support;

public class PTZOperation {

    public enum OperationType {
        LEFT("left"), UP_LEFT("up left"), UP("up"), UP_RIGHT("up right"), RIGHT("right"),DOWN_RIGHT("down right"), DOWN("down"), DOWN_LEFT("down left"),
        ZOOM_OUT("zoom out"), ZOOM_IN("zoom in"), FOCUS_NEAR("focus near"),FOCUS_FAR("focus far"), IRIS_OPEN("iris open"), IRIS_CLOSE("iris close"), SCAN_LINE("scan line");

        private final String value;

        OperationType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }

        // Method to convert string value to enum
        public static OperationType fromValue(String value) {
            // Does a linear, case-insensitive scan, so "Zoom In" gives ZOOM_IN. Null or unmatched
            // text matches nothing and ends in IllegalArgumentException.
            for (OperationType operation : OperationType.values()) {
                if (operation.getValue().equalsIgnoreCase(value)) {
                    return operation;
                }
            }
            throw new IllegalArgumentException("Unknown operation: " + value);
        }
    }
}
