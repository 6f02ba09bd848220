// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): a date plus a time of day.
package com.github.gzuliyujiang.wheelpicker.entity;

public class DatimeEntity {
    private DateEntity date;
    private TimeEntity time;

    public static DatimeEntity now() {
        DatimeEntity entity = new DatimeEntity();
        entity.setDate(DateEntity.today());
        entity.setTime(TimeEntity.now());
        return entity;
    }

    /** Now, this many years ahead. */
    public static DatimeEntity yearOnFuture(int years) {
        DatimeEntity entity = now();
        entity.setDate(DateEntity.yearOnFuture(years));
        return entity;
    }

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }
}
