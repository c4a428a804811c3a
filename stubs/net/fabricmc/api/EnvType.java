// Stand-in for Fabric Loader: the physical side a class is meant for.
package net.fabricmc.api;

public enum EnvType {
	CLIENT,
	SERVER
}
