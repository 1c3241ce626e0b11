/*
 * Stores prediction samples together with a charging flag, and derives how much time one percent
 * of level change takes.
 */
package bribevan.android.watchface.base.model;

import java.util.List;

public class PredictionItemResult {

    private List<PredictionItem> data;
    private boolean isCharging;
    private int onePercentInSec;

    public List<PredictionItem> getData() {
        return data;
    }

    public void setData(List<PredictionItem> data, boolean isCharging) {
        this.data = data;
        this.isCharging = isCharging;
        calculateTimeTo();

    }

    /**
     * Uses only the first and last samples, e.g. times 0 and 600 with levels 80 and 70 give 600 /
     * 10 = 60. The level change is made positive so that rising and falling levels both work. With
     * an empty list, or no change in level or time, the earlier value stays.
     */
    private void calculateTimeTo() {
        if (data != null && data.size() > 0) {
            PredictionItem min = data.get(0);
            PredictionItem max = data.get(data.size() - 1);

            if (min != null && max != null) {

                long timeDelta = max.getTime() - min.getTime();
                int levelDelta = max.getLevel() - min.getLevel();
                if (levelDelta < 0) {
                    levelDelta *= -1;
                }
                if (levelDelta > 0 && timeDelta > 0) {
                    onePercentInSec = (int) (timeDelta / (float)levelDelta);
                }
            }
        }
    }

    public int getOnePercentInSec() {
        return onePercentInSec;
    }

    public boolean isCharging() {
        return isCharging;
    }

}
