/*
 * Names the value kinds an ActionType can declare for its configured value.
 */
package me.jalrotro.vote.reward.action;

public enum ActionValueType {

    INTEGER, DOUBLE, STRING;

}
