/*
 * Tracks a client-side cast animation for each arm of each player and turns it into arm poses.
 * tick runs once per client tick: it maps each live ThrownLeadEntity to its owner's arm, then
 * advances one Track per player and arm, and drops tracks for players no longer listed. sample
 * reads a Track at a fractional tick time for rendering. A cast starts either locally, when a spin
 * whose usedTicks reached 8 ends, or when a thrown lead appears for that arm, and it finishes with
 * a catch phase lasting CATCH_TICKS. firstPersonPose and thirdPersonPitch layer the cast over a
 * LeadMotion.Snapshot. TRACKS is static, and it is cleared whenever the world reference changes.
 */
package com.example.cowboylasso.client;

import com.example.cowboylasso.entity.ThrownLeadEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public final class LeadCastMotion {
    /**
     * Length of the catch phase in ticks. Track.tick uses it to end the cast, and Track.sample
     * uses it to normalise recovery and the catch pulse.
     */
    public static final float CATCH_TICKS = 7.0F;

    /**
     * A locally predicted cast that has no matching thrown entity switches to catching once more
     * than 6 ticks have passed since castTime.
     */
    private static final int PREDICTION_TIMEOUT_TICKS = 6;
    /**
     * Keys carry entity id and arm, so each arm keeps independent state. Entries are created
     * lazily in tick and pruned each tick to the players listed.
     */
    private static final Map<Key, Track> TRACKS = new HashMap<>();
    /**
     * World that the TRACKS ids belong to, compared by reference in resetForWorld.
     */
    private static class_638 trackedWorld;

    private LeadCastMotion() {
    }

    /**
     * age counts ticks since castTime. blend weights the cast pose over the spin pose. catchAmount
     * is a 0 to 1 to 0 recoil pulse. heldAmount rises over the first 4 catch ticks.
     */
    @Environment(EnvType.CLIENT)
    public record Snapshot(
            boolean active,
            boolean flying,
            boolean returning,
            float age,
            float blend,
            float extension,
            float catchAmount,
            float heldAmount
    ) {
        /**
         * Reports heldAmount 1.0, whereas a cast in flight reports 0.0.
         */
        public static Snapshot idle() {
            return new Snapshot(false, false, false, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F);
        }
    }

    @Environment(EnvType.CLIENT)
    public record FirstPersonPose(float x, float y, float z, float pitch, float yaw, float roll) {
    }

    /**
     * Record equality lets the fresh Key built on every lookup find the existing map entry.
     */
    @Environment(EnvType.CLIENT)
    private record Key(int entityId, class_1306 arm) {
    }

    public static void tick(class_310 client) {
        resetForWorld(client.field_1687);
        if (client.field_1687 == null) {
            return;
        }

        // If two live leads map to the same owner and arm, the later one in iteration order
        // overwrites the earlier.
        Map<Key, ThrownLeadEntity> flights = new HashMap<>();
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity instanceof ThrownLeadEntity lead && !lead.method_31481()) {
                class_1657 owner = lead.getOwner();
                if (owner == null) {
                    continue;
                }
                // Converts the lead's hand to an arm by the inverse of the hand mapping used in
                // the player loop below, so the flight keys line up with the per-arm keys.
                class_1306 arm = lead.getHand() == class_1268.field_5808
                        ? owner.method_6068()
                        : owner.method_6068().method_5928();
                flights.put(new Key(owner.method_5628(), arm), lead);
            }
        }

        Set<Key> present = new HashSet<>();
        for (class_1657 player : client.field_1687.method_18456()) {
            for (class_1306 arm : class_1306.values()) {
                Key key = new Key(player.method_5628(), arm);
                present.add(key);
                Track track = TRACKS.computeIfAbsent(key, ignored -> new Track());
                class_1268 hand = player.method_6068() == arm ? class_1268.field_5808 : class_1268.field_5810;
                // spinning implies eligible. useTicks is passed only while spinning, so Track sees
                // 0 otherwise.
                boolean eligible = player.method_5805()
                        && !player.method_7325()
                        && player.method_5998(hand).method_31574(class_1802.field_8719);
                boolean spinning = eligible
                        && player.method_6115()
                        && player.method_6058() == hand
                        && player.method_6030().method_31574(class_1802.field_8719);
                track.tick(
                        player.field_6012,
                        player.method_31548().field_7545,
                        eligible,
                        spinning,
                        spinning ? player.method_6048() : 0,
                        flights.get(key)
                );
            }
        }
        // Removes tracks whose player was not listed this tick.
        TRACKS.keySet().retainAll(present);
    }

    /**
     * Unlike LeadMotion.sample, this never creates a track, so a player that tick has not reached
     * yet samples as idle. Time is field_6012 plus the fractional value from method_60637, so
     * frames between ticks interpolate.
     */
    public static Snapshot sample(class_1309 entity, class_1306 arm) {
        class_310 client = class_310.method_1551();
        resetForWorld(client.field_1687);
        if (!(entity instanceof class_1657) || client.field_1687 == null || entity.method_37908() != client.field_1687) {
            return Snapshot.idle();
        }
        Track track = TRACKS.get(new Key(entity.method_5628(), arm));
        float now = entity.field_6012 + client.method_60646().method_60637(false);
        return track == null ? Snapshot.idle() : track.sample(now);
    }

    /**
     * True while either arm has a cast that is not yet catching.
     */
    public static boolean hasActiveCast(class_1657 player) {
        return sample(player, class_1306.field_6182).flying() || sample(player, class_1306.field_6183).flying();
    }

    /**
     * sign mirrors x, roll and yaw for the left hand. With idle motion and an idle cast on the
     * right hand the pose is x -0.22, y 0.18, z -0.4, with every angle 0.
     */
    public static FirstPersonPose firstPersonPose(LeadMotion.Snapshot motion, Snapshot cast) {
        float sign = motion.leftHand() ? -1.0F : 1.0F;
        float engagement = motion.engagement();
        float preparation = motion.preparation();
        // The spin wobble fades as the cast blend takes over. flick peaks at engagement 0.5 and is
        // 0 at 0 and at 1.
        float wrist = engagement * motion.spinAmount() * (1.0F - cast.blend());
        double phase = motion.phase();
        float flick = (float) Math.sin(Math.PI * engagement);

        float x = -sign * 0.22F
                + sign * (0.025F * preparation
                - 0.045F * engagement
                + 0.032F * wrist * (float) Math.cos(phase));
        float y = 0.18F
                - 0.038F * preparation
                + 0.105F * engagement
                + 0.035F * flick
                + 0.024F * wrist * (float) Math.sin(phase);
        float z = -0.4F
                + 0.065F * preparation
                - 0.055F * engagement
                + 0.012F * wrist * (float) Math.cos(phase - 0.4D);
        float roll = sign * (-9.0F * preparation + 5.5F * wrist * (float) Math.cos(phase - 0.15D));
        float pitch = 5.0F * preparation
                - 4.0F * engagement
                - 6.0F * flick
                + 4.5F * wrist * (float) Math.sin(phase + 0.35D);
        float yaw = sign * 2.5F * wrist * (float) Math.sin(phase);

        // Layer the cast extension and catch recoil on top of the spin pose.
        x -= sign * (0.055F * cast.extension() - 0.015F * cast.catchAmount());
        y -= 0.065F * cast.extension() + 0.025F * cast.catchAmount();
        z -= 0.27F * cast.extension() - 0.055F * cast.catchAmount();
        // At full extension with no catch, z moves back by 0.27 and pitch rises by 21 degrees.
        pitch += 21.0F * cast.extension() - 9.0F * cast.catchAmount();
        yaw += sign * (4.0F * cast.extension());
        roll -= sign * (7.0F * cast.extension() - 3.0F * cast.catchAmount());
        return new FirstPersonPose(x, y, z, pitch, yaw, roll);
    }

    /**
     * Translates first, then rotates by roll, pitch and yaw about field_40718, field_40714 and
     * field_40716 in that order. The rotations do not commute, so reordering them changes the
     * pose.
     */
    public static void applyFirstPersonTransform(class_4587 matrices, LeadMotion.Snapshot motion, Snapshot cast) {
        FirstPersonPose pose = firstPersonPose(motion, cast);
        matrices.method_46416(pose.x(), pose.y(), pose.z());
        matrices.method_22907(class_7833.field_40718.rotationDegrees(pose.roll()));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pose.pitch()));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(pose.yaw()));
    }

    /**
     * The result is in radians, and LeadItemModel converts it to degrees. With idle inputs it
     * gives 0. With blend 1, extension 1 and no catch it gives -1.6.
     */
    public static float thirdPersonPitch(LeadMotion.Snapshot motion, Snapshot cast) {
        float spinPitch = LeadMotion.spinningArmPitch(motion) * motion.engagement() + 0.12F * motion.preparation();
        float castPitch = -1.4F - 0.2F * cast.extension() + 0.16F * cast.catchAmount();
        return spinPitch + (castPitch - spinPitch) * cast.blend();
    }

    /**
     * Called from both tick and sample, so ids from a previous world are never matched.
     */
    private static void resetForWorld(class_638 world) {
        if (trackedWorld != world) {
            TRACKS.clear();
            trackedWorld = world;
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class Track {
        private float lastTime;
        private float castTime;
        private float catchTime;
        private int flightId = -1;
        private int rejectedFlightId = -1;
        private int usedTicks;
        private int selectedSlot = -1;
        private boolean wasSpinning;
        private boolean casting;
        private boolean confirmed;
        private boolean returning;
        private boolean catching;

        /**
         * Steps run in this order: reject the flight, reset if needed, apply at most one start,
         * catch or predict transition, then expire the catch.
         */
        private void tick(float now, int slot, boolean eligible, boolean spinning, int useTicks, ThrownLeadEntity flight) {
            // -1 means no slot has been recorded yet, so the first tick never counts as a change.
            boolean sourceChanged = selectedSlot != -1 && slot != selectedSlot;
            if ((!eligible || sourceChanged) && flight != null) {
                rejectedFlightId = flight.method_5628();
            }
            // A reset also happens when time jumps back more than 2 ticks. It leaves castTime,
            // catchTime, selectedSlot and rejectedFlightId untouched.
            if (now < lastTime - 2.0F || !eligible || sourceChanged) {
                reset();
            }
            lastTime = now;
            selectedSlot = slot;
            if (!eligible) {
                return;
            }

            // A rejected flight stays ignored until a different flight is rejected.
            if (flight != null && flight.method_5628() == rejectedFlightId) {
                flight = null;
            }

            if (flight != null) {
                // Restarts timing when there is no cast, a catch is running, or a confirmed cast
                // tracked another entity. Backdating by flight ticks makes age match the entity.
                // For example, now 100 and flightTicks 5 give castTime 95 and age 5, so the launch
                // is already complete.
                if (!casting || catching || confirmed && flightId != flight.method_5628()) {
                    castTime = now - flight.getFlightTicks();
                    casting = true;
                    catching = false;
                }
                // The thrown entity's state replaces the locally predicted cast.
                flightId = flight.method_5628();
                confirmed = true;
                returning = flight.isReturning();
            } else if (casting && !catching && (confirmed || now - castTime > PREDICTION_TIMEOUT_TICKS)) {
                catching = true;
                catchTime = now;
            } else if (!casting && wasSpinning && !spinning && usedTicks >= 8) {
                casting = true;
                confirmed = false;
                returning = false;
                catching = false;
                castTime = now;
            }

            // castTime is kept, but sample returns idle once casting is false.
            if (catching && now - catchTime >= CATCH_TICKS) {
                casting = false;
                catching = false;
                confirmed = false;
                flightId = -1;
            }
            wasSpinning = spinning;
            usedTicks = spinning ? useTicks : 0;
        }

        /**
         * At age 1.5, launch is smooth(0.5) = 0.5, and extension is also 0.5 because the settle
         * term is still clamped to 0. From age 9 on, extension settles at 0.78 of launch. At a
         * catch age of 3.5, catchAmount is pulse(0.5) = 1 and recovery is 0.5, which halves blend.
         */
        private Snapshot sample(float now) {
            if (!casting) {
                return Snapshot.idle();
            }
            float age = Math.max(0.0F, now - castTime);
            float catchAge = catching ? Math.max(0.0F, now - catchTime) : 0.0F;
            float recovery = catching ? smooth(catchAge / CATCH_TICKS) : 0.0F;
            float launch = smooth(age / 3.0F);
            float blend = launch * (1.0F - recovery);
            float extension = launch
                    * (1.0F - 0.22F * smooth((age - 4.0F) / 5.0F))
                    * (1.0F - recovery);
            float catchAmount = catching ? pulse(catchAge / CATCH_TICKS) : 0.0F;
            float heldAmount = catching ? smooth(catchAge / 4.0F) : 0.0F;
            return new Snapshot(true, !catching, returning, age, blend, extension, catchAmount, heldAmount);
        }

        private void reset() {
            wasSpinning = false;
            catching = false;
            returning = false;
            confirmed = false;
            casting = false;
            usedTicks = 0;
            flightId = -1;
        }
    }

    /**
     * Quintic ease 6u^5-15u^4+10u^3 with the input clamped to 0..1. It gives 0, 0.5 and 1 at u =
     * 0, 0.5 and 1, with zero slope at both ends.
     */
    private static float smooth(float t) {
        float u = Math.clamp(t, 0.0F, 1.0F);
        return u * u * u * (u * (u * 6.0F - 15.0F) + 10.0F);
    }

    /**
     * Equals 16u²(1-u)². It is 0 at both ends and peaks at exactly 1 when u is 0.5.
     */
    private static float pulse(float t) {
        float u = Math.clamp(t, 0.0F, 1.0F);
        return 16.0F * u * u * (1.0F - u) * (1.0F - u);
    }
}
