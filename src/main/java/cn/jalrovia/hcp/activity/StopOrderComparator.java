/*
 * Used by TrainPriceTask.showPrice to put a train's seat prices in a fixed order before they are
 * written to the screen.
 */
package cn.jalrovia.hcp.activity;

import java.util.Comparator;

import cn.jalrovia.hcp.bean.TrainPriceItem;

/**
 * Orders price items by seat type id, ascending.
 */
class StopOrderComparator implements Comparator<TrainPriceItem> {

    final TrainPriceTask task;
    StopOrderComparator(TrainPriceTask priceTask) {
        task = priceTask;
    }
    @Override
    public int compare(TrainPriceItem t1, TrainPriceItem t2) {
        // Explicit comparison of the int values avoids the overflow a subtraction could give at
        // extreme ids.
        if (t1.getSeatType().getId().intValue() > t2.getSeatType().getId().intValue()) {
            return 1;
        } else if (t1.getSeatType().getId().intValue() == t2.getSeatType().getId().intValue()) {
            return 0;
        } else {
            return -1;
        }
    }
}
