/*
 * Feeds FitManager the same kind of DataMap the phone sends. A JSON string holds step and distance
 * series, and the listener and getLastData() must show today's values from it. A later map that
 * carries only an error code must set hasError() and keep the earlier data.
 */
package bribevan.android.watchface.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.shared.model.fit.FitItem;

@RunWith(RobolectricTestRunner.class)
public class FitManagerTest {

    /**
     * Builds a seven-entry series f1 to f7 in which only f1 changes; f2 is 10 and the rest 0.
     * Example: series(4230) puts 4230 in f1, and the assertions show that f1 is read as today's
     * value.
     */
    private static String series(int today) {
        return "{\"f1\":{\"value\":" + today + "},\"f2\":{\"value\":10},\"f3\":{\"value\":0},\"f4\":{\"value\":0},"
                + "\"f5\":{\"value\":0},\"f6\":{\"value\":0},\"f7\":{\"value\":0}}";
    }

    @Test
    public void phoneFitJsonBecomesTodaysValuesAndAnErrorKeepsThem() {
        FitManager manager = FitManager.getInstance();
        FitItem[] received = new FitItem[1];
        manager.setOnFitDataChangedListener(item -> received[0] = item);

        DataMap fromPhone = new DataMap();
        fromPhone.putString("KEY_FIT_JSON", "{\"stepItem\":" + series(4230) + ",\"distanceItem\":" + series(3100) + "}");
        manager.setFitDataFromPhone(fromPhone);

        // The listener received the new item, and getLastData() holds the same values.
        assertEquals(4230, received[0].getStepCountVal());
        assertEquals(4230, manager.getLastData().getStepCountVal());
        // Distance is a float, so it is compared within 0.01.
        assertEquals(3100f, manager.getLastData().getDistanceVal(), 0.01f);
        assertFalse(manager.hasError());

        DataMap error = new DataMap();
        error.putInt("KEY_FIT_ERROR", 5000);
        // This map has no JSON key, only the error code.
        manager.setFitDataFromPhone(error);

        assertTrue(manager.hasError());
        // The listener was not given a new item for the error; it still holds 4230 from the
        // earlier data.
        assertEquals(4230, received[0].getStepCountVal());
        assertEquals(4230, manager.getLastData().getStepCountVal());
    }
}
