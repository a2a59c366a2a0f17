package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Copying an npc definition's values into the npc.
 */
class UrlResourceTest {

	@Test
	void eachSequenceOfTheDefinitionGoesToTheSameSequenceOfTheNpc() {
		// Opcode 4 gives the idle and four walk sequences, 7 the two turns, 0 ends the definition.
		ByteBuffer3 buffer = new ByteBuffer3(new byte[] {4, 0, 10, 0, 11, 0, 12, 0, 13, 0, 14, 7, 0, 15, 0, 16, 0});
		ActorState npc = new ActorState(1);
		npc.definition = new ByteStream();
		npc.definition.decode(buffer);
		UrlResource.copyConfig(npc, (byte) 0);
		assertEquals(10, npc.idleSequence * 222706251);
		assertEquals(11, npc.walkSequence * -757840975);
		assertEquals(12, npc.walkBackSequence * 2082585609);
		assertEquals(14, npc.walkRightSequence * -1853542141);
		assertEquals(-1, npc.runSequence * -570426995);
		assertEquals(16, npc.turnRightSequence * -1129709315);
	}
}
