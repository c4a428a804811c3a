// Stand-in for Minecraft 1.21.1 class_2940 (TrackedData): an id in its class's data tracker and a handler.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> handler) {
}
