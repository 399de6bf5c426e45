/*
 * Declares the client entry point for the bitesuite mod and a shared logger named by its ID;
 * client initialization does nothing.
 */
package com.dalratra.biteforce.suite;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BiteSuite implements ClientModInitializer {
	public static final String MOD_ID = "bitesuite";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
	}
}
