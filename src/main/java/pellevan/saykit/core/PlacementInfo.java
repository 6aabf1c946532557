/*
 * A mutable record of four strings (place, group, status and type) that all start empty, with
 * getters, setters and a copy method.
 */
package pellevan.saykit.core;

public final class PlacementInfo {
    private String place = "";
    private String group = "";
    private String status = "";
    private String type = "";

    /**
     * Builds a new instance with the same four values. Strings are immutable, so calling a setter
     * on either object afterwards does not change the other.
     */
    public final PlacementInfo Clone() {
        PlacementInfo result = new PlacementInfo();
        result.place = this.place;
        result.group = this.group;
        result.status = this.status;
        result.type = this.type;
        return result;
    }

    public final String getGroup() {
        return this.group;
    }

    public final String getPlace() {
        return this.place;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final void setPlace(String place) {
        this.place = place;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
