/*
 * Reward step that spawns ten particles of the configured kind one block above the voter's feet,
 * in the voter's world.
 */
package me.jalrotro.vote.reward.actions;

import com.vexsoftware.votifier.model.Vote;

import me.jalrotro.vote.VoteMaster;
import me.jalrotro.vote.reward.action.Action;
import me.jalrotro.vote.reward.action.ActionType;
import me.jalrotro.vote.reward.action.ActionValue;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class PlayParticleAction extends Action {

    public PlayParticleAction(VoteMaster plugin, String name, ActionValue actionValue) {
        super(plugin, name, ActionType.PLAY_PARTICLE, actionValue);
    }

    @Override
    public void execute(Player player, Vote vote) {
        Location particleLocation= player.getLocation().add(0, 1, 0); // Set the location
        // The value must exactly match a Particle constant name, for example FLAME; any other text
        // makes valueOf throw IllegalArgumentException and no particles spawn.
        particleLocation.getWorld().spawnParticle(Particle.valueOf(getActionValue().getStringValue()),particleLocation , 10);
    }

}
