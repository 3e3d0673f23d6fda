/*
 * Describes one saved place in search history, mapped by xUtils annotations to columns of the
 * "details" table. It can also travel between Android components as a Parcelable. HistoryDB
 * filters rows by userId and type and orders them by numberClicks and time. writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.prinorex.jdistribution.utils.address;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *  搜索历史数据
 */
@Table(name = "details")
public class Historyaddress implements Parcelable {

    /**
     * Key column, generated by the database. HistoryDB.saveOrUpdate copies an existing row's id
     * here so that the save updates that row.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * HistoryDB matches this against User.getUser().getLoginName().
     */
    @Column(name = "userId")
    private String userId;
    /**
     * saveOrUpdate uses this name to find an existing row for the same user.
     */
    @Column(name = "locaName")
    private String locaName;
    @Column(name = "locaLongitude")
    private String locaLongitude;
    @Column(name = "locaLatitude")
    private String locaLatitude;
    /**
     * Incremented by one in saveOrUpdate each time a matching row exists. For type 1 queries it is
     * the primary sort key, descending.
     */
    @Column(name = "numberClicks")
    private int numberClicks;
    /**
     * Sorted descending in every HistoryDB query: as the tiebreak for type 1 and as the only key
     * for other types.
     */
    @Column(name = "time")
    private int time;
    @Column(name = "city")
    private String city;
    /**
     * Query filter. A value of 1 switches HistoryDB to click-count ranking.
     */
    @Column(name = "type")
    private int type;


    /**
     * No-argument constructor that xUtils can use to create instances when reading rows.
     */
    public Historyaddress() {
    }

    /**
     * id stays 0 here; the database fills it in on save.
     */
    public Historyaddress(String userId, String locaName, String locaLongitude, String locaLatitude, int numberClicks, int time, String city, int type) {
        this.userId = userId;
        this.locaName = locaName;
        this.locaLongitude = locaLongitude;
        this.locaLatitude = locaLatitude;
        this.numberClicks = numberClicks;
        this.time = time;
        this.city = city;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocaName() {
        return locaName;
    }

    public void setLocaName(String locaName) {
        this.locaName = locaName;
    }

    public String getLocaLongitude() {
        return locaLongitude;
    }

    public void setLocaLongitude(String locaLongitude) {
        this.locaLongitude = locaLongitude;
    }

    public String getLocaLatitude() {
        return locaLatitude;
    }

    public void setLocaLatitude(String locaLatitude) {
        this.locaLatitude = locaLatitude;
    }

    public int getNumberClicks() {
        return numberClicks;
    }

    public void setNumberClicks(int numberClicks) {
        this.numberClicks = numberClicks;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Rebuilds instances on the receiving side through the Parcel constructor below.
     */
    public static final Creator<Historyaddress> CREATOR = new Creator<Historyaddress>() {
        @Override
        public Historyaddress createFromParcel(Parcel source) {
            return new Historyaddress(source);
        }

        @Override
        public Historyaddress[] newArray(int size) {
            return new Historyaddress[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, userId, locaName, longitude, latitude, numberClicks, time, city, type.
        // Any new field must be added at the same position in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.locaName);
        dest.writeString(this.locaLongitude);
        dest.writeString(this.locaLatitude);
        dest.writeInt(this.numberClicks);
        dest.writeInt(this.time);
        dest.writeString(this.city);
        dest.writeInt(this.type);
    }

    protected Historyaddress(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; a mismatch would shift
        // every later value.
        this.id = in.readInt();
        this.userId = in.readString();
        this.locaName = in.readString();
        this.locaLongitude = in.readString();
        this.locaLatitude = in.readString();
        this.numberClicks = in.readInt();
        this.time = in.readInt();
        this.city = in.readString();
        this.type = in.readInt();
    }

    @Override
    public String toString() {
        return "Historyaddress{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", locaName='" + locaName + '\'' +
                ", locaLongitude='" + locaLongitude + '\'' +
                ", locaLatitude='" + locaLatitude + '\'' +
                ", numberClicks=" + numberClicks +
                ", time=" + time +
                ", city='" + city + '\'' +
                ", type=" + type +
                '}';
    }
}
