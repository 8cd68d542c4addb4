/*
 * Holds one history entry as six strings plus an int id. Getters and setters copy nothing and
 * convert nothing, so numeric use of the speeds needs parsing by the caller.
 */
package bowling.speed.meter.bowlometer.Util;

public class HistoryModel {

    int id;
    String name;
    /**
     * kmh and mph are set independently; nothing here keeps one derived from the other.
     */
    String kmh;
    String mph;
    /**
     * Stored as preformatted text, so sorting on it follows string order, not time order.
     */
    String date_time;
    String record_type;
    String game_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKmh() {
        return kmh;
    }

    public void setKmh(String kmh) {
        this.kmh = kmh;
    }

    public String getMph() {
        return mph;
    }

    public void setMph(String mph) {
        this.mph = mph;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }
}
