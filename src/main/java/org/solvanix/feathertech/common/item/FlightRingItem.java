/*
 * Plain item whose properties pass through m_41487_(1) on construction.
 */
package org.solvanix.feathertech.common.item;

import net.minecraft.world.item.Item;

public class FlightRingItem extends Item {
    public FlightRingItem(Properties pProperties) {
        super(pProperties.m_41487_(1));
    }
}
