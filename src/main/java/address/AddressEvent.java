/*
 * Screen events for the address feature, each extending ScreenEvent with final fields: a shared
 * Idle, a TextChanged holding the typed query, and a LocationSelected holding latitude, longitude
 * and a float accuracy.
 */
package address;

import app.architecture.ScreenEvent;

public abstract class AddressEvent extends ScreenEvent {

    public static final class Idle extends AddressEvent {
        /**
         * Idle carries no data, so this one instance can stand for every idle event.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class TextChanged extends AddressEvent {
        public final String query;
        public TextChanged(String query) {
            this.query = query;
        }
    }

    public static final class LocationSelected extends AddressEvent {
        public final double latitude;
        public final double longitude;
        public final float accuracy;
        public LocationSelected(double latitude, double longitude, float accuracy) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
        }
    }
}
