package me.jalrotro.vote.reward.action;

/**
 * The value an action reads, set with the setter for its ActionType's value kind.
 */
public class ActionValue {

    private String stringValue;
    private Integer integerValue;
    private Double doubleValue;

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public void setIntegerValue(Integer integerValue) {
        this.integerValue = integerValue;
    }

    public Double getDoubleValue() {
        return doubleValue;
    }

    public void setDoubleValue(Double doubleValue) {
        this.doubleValue = doubleValue;
    }
}
