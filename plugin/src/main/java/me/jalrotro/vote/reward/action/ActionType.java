/*
 * Lists the kinds of reward action, pairing each with the kind of value it takes and the fully
 * qualified name of its Action subclass.
 */
package me.jalrotro.vote.reward.action;

public enum ActionType {

    /**
     * STRING types have subclasses that read getStringValue and DOUBLE types read getDoubleValue;
     * for example ECONOMY_GIVE is DOUBLE and EconomyGiveAction deposits getDoubleValue.
     */
    MESSAGE_PLAYER(ActionValueType.STRING, "me.jalrotro.vote.reward.actions.MessagePlayerAction"),
    BROADCAST(ActionValueType.STRING, "me.jalrotro.vote.reward.actions.BroadcastAction"),
    ECONOMY_GIVE(ActionValueType.DOUBLE, "me.jalrotro.vote.reward.actions.EconomyGiveAction"),
    ECONOMY_REMOVE(ActionValueType.DOUBLE, "me.jalrotro.vote.reward.actions.EconomyRemoveAction"),
    EXECUTE_COMMAND(ActionValueType.STRING, "me.jalrotro.vote.reward.actions.ExecuteCommandAction"),
    PLAY_SOUND(ActionValueType.STRING, "me.jalrotro.vote.reward.actions.PlaySoundAction"),
    PLAY_PARTICLE(ActionValueType.STRING, "me.jalrotro.vote.reward.actions.PlayParticleAction");

    private ActionValueType actionValueType;
    /**
     * Each string names a class in the reward.actions package, such as BroadcastAction for
     * BROADCAST.
     */
    private String classLocation;

    ActionType(ActionValueType actionValueType, String classLocation) {
        this.actionValueType = actionValueType;
        this.classLocation = classLocation;
    }

    public ActionValueType getActionValueType() {
        return actionValueType;
    }

    public String getClassLocation() {
        return classLocation;
    }
}
