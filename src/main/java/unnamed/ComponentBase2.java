/*
 * Numbers the start-up stages from 0 to 17 with no gaps. Since the stages run in this order, a
 * stage's number also tells how far loading has gone, and finished, 17, is the last.
 */
package unnamed;

/**
 * The stages of the client's start, in the order that CameraProjection.advanceLoadState runs them.
 * client.loadStage holds the current one and starts at openCoreArchives (0).
 */
public class ComponentBase2 {
	static final int openCoreArchives = 0;
	static final int waitCoreArchives = 1;
	static final int initAudio = 2;
	static final int loadFonts = 3;
	static final int loadTitle = 4;
	static final int loginReady = 5;
	static final int openGameArchives = 6;
	static final int waitGameArchives = 7;
	static final int initScene = 8;
	static final int loadConfigs = 9;
	static final int loadSprites = 10;
	static final int initTextures = 11;
	static final int loadTextures = 12;
	static final int initBuffers = 13;
	static final int loadHuffman = 14;
	static final int loadInterfaces = 15;
	static final int loadWorldMap = 16;
	static final int finished = 17;
}
