/*
 * Groups alarm records under one date string and keeps a second list of their ids so repeated
 * records can be filtered when added. addInfo takes a record whose id is new, or whose id is known
 * but whose start time differs from the first stored record with that id. getInfoList sorts the
 * shared list in place, newest start time first, before returning it. removeInfo keeps both lists
 * in step, while setInfoList replaces only the record list.
 */
package com.lib.sdk.bean.alarm;

import com.lib.sdk.bean.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AlarmGroup {
    private String date;
    private List<AlarmInfo> infoList = new ArrayList<>();
    private List<String> infoIdList = new ArrayList<>();

    public AlarmGroup() {
    }

    /**
     * Ignores a null record and a group whose lists are null. Example: with id A stored at start
     * time 10:00, another A at 10:00 is dropped, and A at 11:00 is added as a second entry.
     */
    public void addInfo(AlarmInfo info) {
        if (null == info) {
            return;
        }
        if (null == this.infoList || null == this.infoIdList) {
            return;
        }
        if (this.infoList.isEmpty()) {
            this.infoList.add(info);
            infoIdList.add(info.getId());
            return;
        }
        if (infoIdList.contains(info.getId())) {
            AlarmInfo tInfo;
            // Only the first stored record with the same id is compared; the method returns after
            // it whether or not it added anything.
            for (Iterator iterator = this.infoList.iterator(); iterator.hasNext();) {
                tInfo = (AlarmInfo) iterator.next();
                if (StringUtils.contrastIgnoreCase(tInfo.getId(), info.getId())) {
                    //StartTime相同 不添加
                    if (!StringUtils.contrastIgnoreCase(tInfo.getStartTime(), info.getStartTime())) {
                        this.infoList.add(info);
                        infoIdList.add(info.getId());
                    }
                    return;
                }
            }
        } else {
            this.infoList.add(info);
            infoIdList.add(info.getId());
        }
    }

    /**
     * An index past the end gives null; a negative index reaches List.get, which throws
     * IndexOutOfBoundsException.
     */
    public AlarmInfo getAlarmInfo(int n) {
        if (null != this.infoList) {
            if (n < this.infoList.size()) {
                return this.infoList.get(n);
            }
        }
        return null;
    }

    public int getCount() {
        return null == this.infoList ? 0 : this.infoList.size();
    }

    public String getDate() {
        return this.date;
    }

    public List<AlarmInfo> getInfoList() {
        if (this.infoList != null) {
            // Each call reorders the stored list itself. Start times compare as strings,
            // descending, and records with a null start time sort last.
            Collections.sort(this.infoList, new Comparator<AlarmInfo>() {
                @Override
                public int compare(AlarmInfo alarmInfo1, AlarmInfo alarmInfo2) {
                    if (alarmInfo1.getStartTime() != null && alarmInfo2.getStartTime() != null) {
                        return alarmInfo2.getStartTime().compareTo(alarmInfo1.getStartTime());
                    }
                    return alarmInfo1.getStartTime() == null ? (alarmInfo2.getStartTime() == null ? 0 : 1) : -1;
                }
            });
        }

        return this.infoList;
    }

    public void removeInfo(AlarmInfo info) {
        if (this.infoList != null && this.infoIdList != null) {
            // Matches the record with equals and removes one occurrence of its id, since
            // infoIdList can hold the same id more than once.
            if (this.infoList.contains(info)) {
                this.infoList.remove(info);
                infoIdList.remove(info.getId());
            }
        }
    }

    public void setDate(String str) {
        this.date = str;
    }

    /**
     * infoIdList keeps its old ids, so later duplicate checks in addInfo still consult them.
     */
    public void setInfoList(List<AlarmInfo> list) {
        this.infoList = list;
    }
}
