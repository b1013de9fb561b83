/*
 * Picks, from a list of signal records, the group belonging to the address with the strongest
 * recent average RSSI. filterLatest walks the list from its last element backwards and keeps up to
 * six records per address, each close in time to the previous one kept, then compares the
 * per-address averages.
 */
package com.torsano.accesscontrol.wifi;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordFilter {

    public interface FilterableRecord {
        String getName();

        String getAddress();

        int getRssi();

        long getTime();
    }


    @SuppressWarnings("unchecked")
    public static <T extends FilterableRecord> List<T> filterLatest(List<T> original) {
        List<T> scanRecords;
        if (original.isEmpty()) {
            return new ArrayList<>();
        }
        StringBuffer sb = new StringBuffer();

        Map<String, List<T>> recordsMap = new HashMap<>();
        long now = System.currentTimeMillis();

        for (int i = original.size() - 1; i >= 0; i--) {
            T record = original.get(i);

            String address = record.getAddress();
            if (address == null) {
                address = "null";
            }

            List<T> records = recordsMap.get(address);
            // 过滤多余记录
            if (records != null && records.isEmpty()) {
                // 该地址已无可用记录, 跳过
                continue;
            }

            if (records == null) {
                records = new ArrayList<>();
                recordsMap.put(address, records);
            }
            // The first record seen for an address must be at most 1500 ms old. Otherwise the
            // whole walk stops, not just this address, and that address keeps an empty list.
            if (records.size() == 0) {
                if (System.currentTimeMillis() - record.getTime() > 1500) {
                    // 最新记录已超过 1500ms, 遍历完毕
                    break;
                }
            } else {
                if (records.size() >= 6) {
                    // 队列中记录数已达到最大记录数, 跳过该记录
                    continue;
                }
                T last = records.get(records.size() - 1);
                // A gap of more than 1500 ms to the last record kept for the same address also
                // stops the whole walk. With times now-100, now-800 and now-2500, the first two
                // are kept and the third, 1700 ms older, ends the loop.
                if (last.getTime() - record.getTime() > 1500) {
                    // 记录与队列中上一条记录相差时间过大, 遍历完毕
                    break;
                }
            }

            if (records.size() < 6) {
                // 缓存的记录数还未达到目标数, 可以添加记录
                sb.append("flag :")
                        .append(record.getAddress())
                        .append("  ")
                        .append(record.getName())
                        .append("  ")
                        .append(record.getRssi())
                        .append("  ")
                        .append(now - record.getTime())
                        .append("\n");
                records.add(record);
            }

        }

        // Starts far below any real RSSI, so the first non-empty address always wins. Averages use
        // integer division, which truncates toward zero: -60 and -61 sum to -121, and half of that
        // gives -60.
        int avaRssi = -100000;
        scanRecords = null;
        Log.i("ddd", sb.toString());
        for (Map.Entry<String, List<T>> d : recordsMap.entrySet()) {
            List<T> value = d.getValue();
            if (value.size() == 0) {
                // 没有记录, 跳过
                continue;
            }
            int sum = 0;
            for (int i = 0; i < value.size(); i++) {
                sum += value.get(i).getRssi();
            }
            int rssi = sum / value.size();
            if (avaRssi < rssi) {
                // 平均值>avaRssi
                scanRecords = value;
                avaRssi = rssi;
            } else if (avaRssi == rssi) {
                // 平均值==avaRssi
                int r1 = value.get(0).getRssi();
                int r2 = scanRecords.get(0).getRssi();
                if (r1 > r2) {
                    scanRecords = value;
                }
            }
        }

        if (scanRecords == null) {
            scanRecords = new ArrayList<>();
        }
        return scanRecords;
    }


}
