/*
 * Animates a lasso spin for each player and arm. Each Track holds a speed that eases to 1 after a
 * short preparation delay when spinning starts and coasts to 0 when it stops. Phase advances by
 * the exact integral of that speed, so the angle does not depend on how often it is sampled. tick,
 * which first runs LeadCastMotion.tick, samples every player once per client tick, and renderers
 * call sample with fractional time; both paths share one private sample that creates or replaces
 * tracks. On release a settle correction steers the model yaw toward a whole turn so it can end at
 * 0.
 */
package com.example.cowboylasso.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public final class LeadMotion {
    /**
     * Each count runs from a transition to full speed and includes the delay before the ramp, so
     * the ramp itself lasts 11 ticks.
     */
    public static final float WINDUP_TICKS = 14.0F;
    public static final float RELEASE_TICKS = 14.0F;

    /**
     * Phase rate at speed 1, so a full turn takes about 12.3 ticks.
     */
    private static final double RADIANS_PER_TICK = 0.51;
    private static final double PREPARATION_TICKS = 3.0;
    private static final double COAST_TICKS = 3.0;
    private static final double YAW_HANDOFF_TICKS = 2.0;
    private static final double TAU = Math.PI * 2.0D;

    private static final Map<Key, Track> TRACKS = new HashMap<>();
    private static class_638 trackedWorld;

    private LeadMotion() {
    }

    @Environment(EnvType.CLIENT)
    public record Snapshot(
            float phase,
            float spinAmount,
            boolean leftHand,
            float engagement,
            float preparation,
            float releaseProgress,
            float modelYaw
    ) {
        /**
         * Derives engagement from spinAmount, sets releaseProgress to 1 only when spinAmount is 0,
         * and uses phase as modelYaw.
         */
        public Snapshot(float phase, float spinAmount, boolean leftHand) {
            this(phase, spinAmount, leftHand,
                    spinAmount, 0.0F, spinAmount == 0.0F ? 1.0F : 0.0F, phase);
        }

        public static Snapshot idle(boolean leftHand) {
            return new Snapshot(0.0F, 0.0F, leftHand);
        }
    }

    /** Arm pitch in radians while spinning, with a slight wobble that follows the spin phase. */
    public static float spinningArmPitch(Snapshot motion) {
        // With spinAmount 0 this returns exactly -2.82.
        return -2.82F + (float) Math.sin(motion.phase() + 0.35F) * 0.055F * motion.spinAmount();
    }

    @Environment(EnvType.CLIENT)
    private record Key(int entityId, class_1306 arm) {
    }

    /**
     * Sampling every player each tick lets tracks catch start and stop changes even when nothing
     * is rendered.
     */
    public static void tick(class_310 client) {
        LeadCastMotion.tick(client);
        resetForWorld(client.field_1687);
        if (client.field_1687 == null) {
            return;
        }

        Set<Key> present = new HashSet<>();
        for (class_1657 player : client.field_1687.method_18456()) {
            for (class_1306 arm : class_1306.values()) {
                Key key = new Key(player.method_5628(), arm);
                present.add(key);
                sample(key, player.field_6012, isSpinning(player, arm));
            }
        }
        TRACKS.keySet().retainAll(present);
    }

    /**
     * Unlike LeadCastMotion.sample, this creates the track if it does not exist.
     */
    public static Snapshot sample(class_1309 entity, class_1306 arm) {
        class_310 client = class_310.method_1551();
        resetForWorld(client.field_1687);
        if (!(entity instanceof class_1657 player) || client.field_1687 == null || entity.method_37908() != client.field_1687) {
            return Snapshot.idle(arm == class_1306.field_6182);
        }
        float now = entity.field_6012 + client.method_60646().method_60637(false);
        return sample(new Key(entity.method_5628(), arm), now, isSpinning(player, arm));
    }

    private static boolean isSpinning(class_1657 player, class_1306 arm) {
        // Maps the active hand to an arm with the same rule that LeadCastMotion uses for thrown
        // leads.
        class_1306 activeArm = player.method_6058() == class_1268.field_5808
                ? player.method_6068()
                : player.method_6068().method_5928();
        return player.method_5805()
                && player.method_6115()
                && player.method_6030().method_31574(class_1802.field_8719)
                && activeArm == arm;
    }

    private static void resetForWorld(class_638 world) {
        if (trackedWorld != world) {
            TRACKS.clear();
            trackedWorld = world;
        }
    }

    /**
     * The track is replaced when the requested time is more than 2 ticks before the last one
     * sampled.
     */
    private static Snapshot sample(Key key, float now, boolean active) {
        Track track = TRACKS.get(key);
        if (track == null || now < track.lastTime - 2.0) {
            track = new Track(now);
            TRACKS.put(key, track);
        }
        return track.sample(now, active, key.arm() == class_1306.field_6182);
    }

    @Environment(EnvType.CLIENT)
    private static final class Track {
        private double lastTime;
        private double transitionTime;
        private double speedFrom;
        private double engagementFrom;
        private double preparationFrom;
        private double phase;
        private double yawOffset;
        private double yawVelocityFrom;
        private double settleCorrection;
        private boolean active;

        /**
         * Backdating by RELEASE_TICKS makes a new inactive track start fully released, with
         * releaseProgress at 1.
         */
        private Track(double now) {
            lastTime = now;
            transitionTime = now - RELEASE_TICKS;
        }

        /**
         * Time is clamped to lastTime, so a sample earlier than the previous one does not rewind
         * the phase. Curves are evaluated under the old state before any transition and become its
         * starting values, which keeps speed, engagement and yaw continuous.
         */
        private Snapshot sample(double requestedTime, boolean requestedActive, boolean leftHand) {
            double now = Math.max(lastTime, requestedTime);
            phase = wrap(phase + RADIANS_PER_TICK * (speedIntegral(now) - speedIntegral(lastTime)));
            double speed = speed(now);
            double engagement = engagement(now);
            double preparation = preparation(now);
            double currentYawOffset = modelOffset(now);
            double currentYawVelocity = modelOffsetVelocity(now);
            lastTime = now;

            if (requestedActive != active) {
                speedFrom = speed;
                engagementFrom = engagement;
                preparationFrom = preparation;
                yawOffset = currentYawOffset;
                yawVelocityFrom = currentYawVelocity;
                transitionTime = now;
                active = requestedActive;
                settleCorrection = 0.0;
                if (!active) {
                    // Predicts the final yaw: phase plus offset, plus the coasting advance over
                    // 8.5 ticks at the current speed, plus half the handoff. The correction is the
                    // distance to the nearest whole turn; for example, a predicted yaw of 7.0
                    // gives -0.717.
                    double travel = RADIANS_PER_TICK * speed * (COAST_TICKS + 5.5);
                    double predictedYaw = phase + yawOffset
                            + travel + yawVelocityFrom * YAW_HANDOFF_TICKS * 0.5;
                    settleCorrection = Math.rint(predictedYaw / TAU) * TAU - predictedYaw;
                }
            }

            float releaseProgress = active
                    ? 0.0F
                    : (float) Math.clamp((now - transitionTime) / RELEASE_TICKS, 0.0, 1.0);
            double modelYaw = wrap(phase + currentYawOffset);
            // Once release completes, yaw is pinned to exactly 0.
            if (!active && releaseProgress >= 1.0F) {
                modelYaw = 0.0;
            }
            return new Snapshot(
                    (float) phase,
                    (float) speed,
                    leftHand,
                    (float) engagement,
                    (float) preparation,
                    releaseProgress,
                    (float) modelYaw
            );
        }

        /**
         * Active: the speed holds for 3 ticks, then ramps over 11. At t = 8.5, blend is 0.5, so
         * the speed is halfway from speedFrom to 1.
         */
        private double speed(double now) {
            double delay = active ? PREPARATION_TICKS : COAST_TICKS;
            double duration = (active ? WINDUP_TICKS : RELEASE_TICKS) - delay;
            double blend = smooth((now - transitionTime - delay) / duration);
            return speedFrom + ((active ? 1.0 : 0.0) - speedFrom) * blend;
        }

        private double engagement(double now) {
            double t = now - transitionTime;
            // The ramp takes 8 ticks and starts after 3 ticks when spinning, or after 4 when
            // releasing.
            double blend = active ? smooth((t - PREPARATION_TICKS) / 8.0) : smooth((t - 4.0) / 8.0);
            return engagementFrom + ((active ? 1.0 : 0.0) - engagementFrom) * blend;
        }

        private double preparation(double now) {
            double t = now - transitionTime;
            if (active) {
                // When starting, the old preparation decays over 6 ticks while a pulse scaled by
                // 1-engagementFrom peaks at t = 3.
                return preparationFrom * (1.0 - smooth(t / 6.0)) + (1.0 - engagementFrom) * pulse(t / 6.0);
            }
            // When releasing, preparation decays over 5 ticks and then dips by up to 0.12 times
            // engagementFrom, bottoming out at t = 12.
            return preparationFrom * (1.0 - smooth(t / 5.0)) - 0.12 * engagementFrom * pulse((t - 10.0) / 4.0);
        }

        /**
         * Adds the integral of the decaying handoff velocity. On release it also eases in
         * settleCorrection over ticks 8 to 14.
         */
        private double modelOffset(double now) {
            double t = Math.max(0.0, now - transitionTime);
            double offset = yawOffset + yawVelocityFrom * handoffIntegral(t);
            if (active) {
                return offset;
            }
            return offset + settleCorrection * smooth((t - 8.0) / 6.0);
        }

        /**
         * Derivative of modelOffset. The division by 6 comes from the chain rule on (t-8)/6.
         */
        private double modelOffsetVelocity(double now) {
            double t = Math.max(0.0, now - transitionTime);
            double velocity = yawVelocityFrom * (1.0 - smooth(t / YAW_HANDOFF_TICKS));
            if (!active) {
                velocity += settleCorrection * smoothDerivative((t - 8.0) / 6.0) / 6.0;
            }
            return velocity;
        }

        /**
         * At u = 1 the bracket equals 0.5, so a full handoff adds yawVelocityFrom times 1 tick of
         * yaw.
         */
        private static double handoffIntegral(double elapsed) {
            // ∫ h(t/T) dt for h(x)=1-x^3(6x^2-15x+10).
            double u = Math.clamp(elapsed / YAW_HANDOFF_TICKS, 0.0, 1.0);
            double u2 = u * u;
            double u4 = u2 * u2;
            return 2.0 * (u - (u4 * u2 - 3.0 * u4 * u + 2.5 * u4));
        }

        /**
         * Integrates speed from transitionTime to now. Transitions happen at lastTime, so both
         * ends of a phase step lie in the same segment. Starting from 0 while active, elapsed 14
         * gives 5.5 and advances the phase by about 2.8 radians.
         */
        private double speedIntegral(double now) {
            double elapsed = Math.max(0.0, now - transitionTime);
            double delay = active ? PREPARATION_TICKS : COAST_TICKS;
            double duration = (active ? WINDUP_TICKS : RELEASE_TICKS) - delay;
            double rampTime = Math.max(0.0, elapsed - delay);
            double u = Math.min(1.0, rampTime / duration);
            double u2 = u * u;
            double u4 = u2 * u2;
            // ∫ s((τ-delay)/duration) dτ for s(x)=x^3(6x^2-15x+10).
            double smoothIntegral = duration * (u4 * u2 - 3.0 * u4 * u + 2.5 * u4)
                    + Math.max(0.0, rampTime - duration);
            return speedFrom * elapsed + ((active ? 1.0 : 0.0) - speedFrom) * smoothIntegral;
        }

        private static double smooth(double progress) {
            double u = Math.clamp(progress, 0.0, 1.0);
            return u * u * u * (u * (u * 6.0 - 15.0) + 10.0);
        }

        /**
         * Slope of smooth with respect to u; it peaks at 1.875 when u is 0.5.
         */
        private static double smoothDerivative(double progress) {
            double u = Math.clamp(progress, 0.0, 1.0);
            return 30.0 * u * u * (1.0 - u) * (1.0 - u);
        }

        private static double pulse(double progress) {
            double u = Math.clamp(progress, 0.0, 1.0);
            return 16.0 * u * u * (1.0 - u) * (1.0 - u);
        }

        /**
         * Java's % keeps the sign of the dividend, so adding TAU and reducing again maps negatives
         * into 0..TAU; for example, -1 becomes TAU-1.
         */
        private static double wrap(double angle) {
            return (angle % TAU + TAU) % TAU;
        }
    }
}
