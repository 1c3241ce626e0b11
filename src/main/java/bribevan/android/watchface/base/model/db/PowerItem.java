/*
 * Records one battery reading (time in epoch seconds, charge level and power source) as a Sugar
 * ORM record. Both setting paths end in the long-time createEvent, which derives the charging
 * flag, charger code and charger label from a BatteryManager-style plugged value. The getters read
 * those fields back; getPlugged and getRelativeTimeCreated convert them on the way out.
 */
package bribevan.android.watchface.base.model.db;

import android.text.format.DateUtils;

import com.orm.SugarRecord;

import org.joda.time.DateTime;

public class PowerItem extends SugarRecord {

    public static final int CHARGER_ON_BATTERY = 0; //as per BatteryManager
    public static final int CHARGER_TYPE_AC = 1;
    public static final int CHARGER_TYPE_USB = 2;
    public static final int CHARGER_TYPE_WIRELESS = 4;

    /**
     * Stored in epoch seconds, not milliseconds: every writer divides by 1000, and
     * getRelativeTimeCreated multiplies by 1000 again.
     */
    long time;
    int batteryLevel;
    String charger;
    int chargerType;
    boolean isCharging;

    /**
     * Integer division drops sub-second precision, so 5,999 ms becomes 5 s.
     */
    public PowerItem(final int batteryLevel, final int plugged) {
        this.createEvent(System.currentTimeMillis() / 1000, batteryLevel, plugged);
    }

    /**
     * Sugar ORM creates records through an empty constructor when it loads them, so this one stays
     * blank.
     */
    public PowerItem() {

    }

    public PowerItem createEvent(
            final DateTime time, final int batteryLevel, final int plugged) {
        this.createEvent(time.getMillis() / 1000, batteryLevel, plugged);

        return this;
    }

    public PowerItem createEvent(
            final long time, final int batteryLevel, final int plugged) {
        this.time = time;
        this.batteryLevel = batteryLevel;

        // Check if we are charging, and which power source we are using
        switch (plugged) {
            case CHARGER_ON_BATTERY:
                isCharging = false;
                break;
            case CHARGER_TYPE_AC:
            case CHARGER_TYPE_USB:
            case CHARGER_TYPE_WIRELESS:
                isCharging = true;
                break;
        }

        // chargerType and charger are written only while charging, so on battery they keep
        // whatever an earlier call set; getPlugged returns 0 for that case by checking isCharging
        // first. For example, plugged 2 gives isCharging true, chargerType 2 and charger "USB".
        if (isCharging) {
            chargerType = plugged;
            switch (plugged) {
                case CHARGER_TYPE_AC:
                    charger = "AC";
                    break;
                case CHARGER_TYPE_USB:
                    charger = "USB";
                    break;
                case CHARGER_TYPE_WIRELESS:
                    charger = "WIRELESS";
                    break;
            }
        }

        return this;
    }

    /**
     * Use same method as Batterymanager
     *
     * @return the source of power
     */
    public int getPlugged() {
        return (isCharging) ? chargerType : CHARGER_ON_BATTERY;
    }

    /**
     * Get humanly readable string
     *
     * @return Relative time string
     */
    public String getRelativeTimeCreated() {
        return DateUtils.getRelativeTimeSpanString(this.time * 1000).toString();
    }

    /**
     * @return Battery level
     */
    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    /**
     * @return true if battery is charging
     */
    public boolean isCharging() {
        return this.isCharging;
    }

    /**
     * @return time in epoch seconds
     */
    public long getTime() {
        return this.time;
    }
}
