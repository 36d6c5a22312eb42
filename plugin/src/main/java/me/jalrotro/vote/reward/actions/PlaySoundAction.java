/*
 * Reward step that plays the configured sound to the voter alone, at the voter's position, with
 * volume 10 and pitch 1.
 */
package me.jalrotro.vote.reward.actions;

import com.vexsoftware.votifier.model.Vote;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.reward.action.Action;
import me.jalrotro.vote.reward.action.ActionType;
import me.jalrotro.vote.reward.action.ActionValue;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class PlaySoundAction extends Action {

    public PlaySoundAction(VoteMaster plugin, String name, ActionValue actionValue) {
        super(plugin, name, ActionType.PLAY_SOUND, actionValue);
    }

    @Override
    public void execute(Player player, Vote vote) {
        Location soundLocation = player.getLocation();
        // The value must exactly match a Sound constant name; otherwise valueOf throws
        // IllegalArgumentException and nothing plays.
        player.playSound(soundLocation, Sound.valueOf(getActionValue().getStringValue()), 10, 1);
    }

}
