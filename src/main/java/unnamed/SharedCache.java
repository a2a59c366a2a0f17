/*
 * Builds an npc's right-click entries from its definition. The selection state picks one of three
 * paths: item use, spell cast, or the normal options followed by examine.
 */
package unnamed;

/**
 * Adds the menu entries of an npc, as ClientActionHandler adds those of a location: "use" with the
 * selected item (opcode 7), the selected spell when it targets npcs (flag bit 2, opcode 8), or else
 * the npc's options (opcodes 9 to 13, the ones equal to the selected text placed by the option
 * tier first), and then "examine" (opcode 1003). The opcodes follow the ones that the options take
 * in IntStack.writeMenuOptions.
 */
public class SharedCache {
	static final void addNpcOptions(ActorState npc, int id, int tileX, int tileY, int viewId, int dummy) {
		ByteStream definition = npc.definition;
		if (definition.transforms != null) {
			// A transforming npc shows as the definition chosen by its variable, which may be
			// none.
			definition = definition.transform((byte) 0);
		}
		// No entries are added when there is no definition to show or the npc is click-through.
		if (definition == null || definition.clickThrough) {
			return;
		}

		int level = definition.level * -1385453451;
		PlayerEntity local = MoveState.findLocalPlayer(0);
		int localLevel = local != null ? local.combatLevel * -243944681 : 0;
		String target = RecordList.colorTag(16776960, -831183279) + definition.name;
		// A level of 0 adds no level tag. Otherwise DeltaColors colours the level against the
		// local player's level, which is 0 when there is no local player.
		if (level != 0) {
			target = target + DeltaColors.colorForDelta(level, localLevel, (byte) -96) + " " + Geometry.TAG_OPEN + Constants2.LEVEL_LABEL_SHORT + level + Geometry.TAG_CLOSE;
		}

		if (client.itemSelectionState * 1078264811 == 1) {
			Region.sendAction(BaseUrl.useText, client.selectedItemText + " " + MenuText.separator + " " + target, 7, id, tileX, tileY, -1, false, viewId, 1907375409);
		} else if (client.spellSelected) {
			// A selected spell that cannot target npcs adds nothing here, not even examine.
			if ((PlayerState.targetFlags * 113754199 & 2) == 2) {
				Region.sendAction(client.selectedSpellAction, client.selectedSpellText + " " + MenuText.separator + " " + target, 8, id, tileX, tileY, -1, false, viewId, 1907375409);
			}
		} else {
			// The two passes differ only in the boolean. The true pass runs first, so its entries
			// are added before those of the false pass.
			IntStack.writeMenuOptions(0, definition, localLevel, true, npc, target, id, tileX, tileY, viewId, 0);
			IntStack.writeMenuOptions(0, definition, localLevel, false, npc, target, id, tileX, tileY, viewId, 0);
			Region.sendAction(BaseUrl.examineText, target, 1003, id, tileX, tileY, -1, false, viewId, 1907375409);
		}
	}
}
