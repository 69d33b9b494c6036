/*
 * Background lookup of the fare for the stretch shown on TrainItemActivity. queryPrice resolves
 * the two station names, maps them to sequence numbers through the activity's stops, and picks the
 * price record for that pair from the train's price list; showPrice then writes the result into
 * priceView on the UI thread.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;
import android.text.Html;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import cn.jalrovia.hcp.bean.TrainItem;
import cn.jalrovia.hcp.bean.TrainPrice;
import cn.jalrovia.hcp.bean.TrainPriceItem;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.StringUtils;

/**
 * 查询票价task
 */
class TrainPriceTask extends AsyncTask {

    final TrainItemActivity activity;

    TrainPriceTask(TrainItemActivity itemActivity) {
        activity = itemActivity;
    }

    protected TrainPrice queryPrice(String... params) {
        TrainPrice price = null;
        try {

            String startTrainSeq = null;
            String reachTrainSeq = null;

            // Without a startCode the train's own end stations are used, otherwise the queried
            // codes; the choice is stored on the activity.
            if (StringUtils.isEmpty(activity.train.getStartCode())) {
                activity.startStation = activity.train.getStart();
                activity.reachStation = activity.train.getReach();
            } else {
                activity.startStation = activity.train.getStartCode();
                activity.reachStation = activity.train.getReachCode();
            }

            // 获取 seq
            for (Iterator iterator = activity.stops.iterator(); iterator.hasNext();) {
                TrainItem item = (TrainItem) iterator.next();

                // Names are matched by containment and a later match overwrites an earlier one;
                // because of the else, a stop matching both names only counts as the start.
                if (item.getTrainName().contains(activity.startStation)) {
                    startTrainSeq = item.getTrainSeq();
                } else if (item.getTrainName().contains(activity.reachStation)) {
                    reachTrainSeq = item.getTrainSeq();
                }
            }

            DebugLog.debug(activity.tag, "startTrainSeq：" + startTrainSeq);
            DebugLog.debug(activity.tag, "reachTrainSeq：" + reachTrainSeq);

            // 获取价格
            List prices = activity.dataService.queryPriceByTrainNo(activity.train.getTrainNo());

            for (Iterator iterator = prices.iterator(); iterator.hasNext();) {
                price = (TrainPrice) iterator.next();

                // Either direction matches. Example: start seq 05 and reach seq 09 accept a record
                // 05-09 or 09-05.
                if (price.getStartTrainSeq().equals(startTrainSeq) && price.getReachTrainSeq().equals(reachTrainSeq)) {
                    break;
                }

                if (price.getStartTrainSeq().equals(reachTrainSeq) && price.getReachTrainSeq().equals(startTrainSeq)) {
                    break;
                }

                // Clearing price on each miss means the loop ends with null when no record fits,
                // rather than with the last one checked.
                price = null;
            }
            DebugLog.debug(activity.tag, "trainPrice：" + price);

        } catch (Exception e) {
            // Any exception yields null, which showPrice shows as an empty price view.
            e.printStackTrace();
            return null;
        }
        return price;
    }

    /**
     * Sorts the item list in place by seat type id and writes each entry as "name:price" with
     * the price in red. A null price clears the view.
     */
    protected void showPrice(TrainPrice price) {
        if (price != null) {
            List prices = price.getTrainPriceItems();
            // The sort reorders the price object's own item list.
            Collections.sort(prices, new StopOrderComparator(this));

            StringBuilder sb = new StringBuilder();
            for (Iterator iterator = prices.iterator(); iterator.hasNext();) {
                TrainPriceItem priceItem = (TrainPriceItem) iterator.next();
                sb.append(priceItem.getSeatType().getLabel() + ":");
                sb.append("<font color=\"red\">" + priceItem.getPrice().toString() + "</font>");
                sb.append(" ");
            }
            activity.priceView.setText(Html.fromHtml(sb.toString()));
            DebugLog.debug(activity.tag, prices.toString());
        } else {
            activity.priceView.setText("");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast relies on execute being called with a String array.
        return queryPrice((String[]) params);
    }

    @Override
    protected void onPostExecute(Object params) {
        showPrice((TrainPrice) params);
    }
}
