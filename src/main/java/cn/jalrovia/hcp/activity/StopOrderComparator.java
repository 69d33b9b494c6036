package cn.jalrovia.hcp.activity;

import java.util.Comparator;

import cn.jalrovia.hcp.bean.TrainPriceItem;

/**
 * Orders price items by seat type id, ascending.
 */
class StopOrderComparator implements Comparator {

    final TrainPriceTask task;
    StopOrderComparator(TrainPriceTask priceTask) {
        task = priceTask;
    }
    @Override
    public int compare(Object o1, Object o2) {
        TrainPriceItem t1 = (TrainPriceItem) o1;
        TrainPriceItem t2 = (TrainPriceItem) o2;
        if (t1.getSeatType().getId().intValue() > t2.getSeatType().getId().intValue()) {
            return 1;
        } else if (t1.getSeatType().getId().intValue() == t2.getSeatType().getId().intValue()) {
            return 0;
        } else {
            return -1;
        }
    }
}
