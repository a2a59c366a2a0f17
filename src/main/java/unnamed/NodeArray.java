/*
 * Holds an array of Skeleton nodes read from a ByteBuffer3, links each node to a parent in the
 * same array, and passes each node to MayaAnim render calls, either all of them or only those
 * picked by a boolean mask. The constructor reads a count byte, builds one Skeleton per slot from
 * the buffer, then calls linkNodes, which numbers the slots before it sets parents. Most accessors
 * return the array length or the node at an index, with null for an index past the end. The static
 * members do unrelated work on shared client state: an item-name search, a view refresh, a
 * flag-mask test, and a stack-based interpreter that runs ClientScript opcodes over static stacks
 * in Stack, NamedNode, TileRenderer2, Script2 and Task2.
 */
package unnamed;

import net.runelite.api.events.GrandExchangeSearched;

public class NodeArray {
  /**
   * Returns the slot count. getSlots, getCount, getTotal and size return the same value, and
   * getLength goes through size.
   */
  public int getNodeCount() {
    return nodes.length;
  }
  
  public static Skeleton getNode(NodeArray array, int i) {
    // For a non-null array, an index at or past the length gives null. A negative index is not
    // checked, so it reaches the array access and throws ArrayIndexOutOfBoundsException.
    return array == null ? array.getNodeAtIndex(i) : (i >= array.size(1170668776) ? null : array.nodes[i]);
  }
  
  /**
   * Runs assignIndices first and then sets each node's parent from the slot index the node stores.
   * The argument must equal 860971521, which is the value the constructor passes; any other value
   * throws IllegalStateException on the first slot, and an empty array never reaches the check.
   */
  void linkNodes(int i) {
    assignIndices();
    try {
      Skeleton[] nodes = this.nodes;
      for (int index = 0; index < nodes.length; index++) {
        if (i != 860971521)
          throw new IllegalStateException(); 
        Skeleton node = nodes[index];
        // A non-negative product is used as a slot in this same array, so a node may point at a
        // slot before or after its own. A negative product leaves the node's parent as it was. A
        // product at or past the length throws, and the catch below wraps that exception.
        if (node.jointCount * 1032075681 >= 0) {
          if (i != 860971521)
            throw new IllegalStateException(); 
          node.parent = this.nodes[node.jointCount * 1032075681];
        } 
      } 
    } catch (RuntimeException e) {
      // Any RuntimeException here, such as a bad parent slot, a null node or the failed guard, is
      // rethrown through FriendsManager.wrapException with the method's tag appended.
      throw FriendsManager.wrapException(e, new StringBuilder().append("eo.ag(").append(')').toString());
    } 
  }
  
  /**
   * Reads the time from anim once, so every node in one call is rendered with the same time. With
   * a null mask every node is rendered. Otherwise a node is rendered only when its mask entry
   * equals expected: mask {true,false,true} with expected true renders slots 0 and 2. A non-null
   * mask shorter than the array throws when the loop reaches the first slot that has no entry.
   */
  void writeMatching(MayaAnim anim, int frame, boolean[] mask, boolean expected) {
    int time = anim.getTime((byte)67);
    int index = 0;
    Skeleton[] nodesArray = getNodesChecked(-28023320);
    for (int k = 0; k < nodesArray.length; k++) {
      Skeleton node = nodesArray[k];
      if (null == mask || expected == mask[index])
        anim.renderAll(frame, node, index, time, (byte)98); 
      // index always equals k. It counts every slot, including skipped ones, so mask entries stay
      // lined up with slots.
      index++;
    } 
  }
  
  public Skeleton getNodeSafe(int i) {
    // Passes flags 0, so an index past the end gives null instead of the IllegalStateException
    // that nonzero flags would cause.
    return getNodeOf(this, i, (byte)0);
  }
  
  public Skeleton getNodeAt(int i) {
    // Same bound rule as getNodeAtIndex: an index at or past the length gives null, and a negative
    // index is not checked.
    return (i >= size(1967165223)) ? null : this.nodes[i];
  }
  
  /**
   * Sets parents the same way linkNodes does, but it does not renumber the slots, has no argument
   * guard and does not wrap exceptions. It reads the array of the NodeArray it is given.
   */
  public static void linkNodesOf(NodeArray hints) {
    Skeleton[] nodes = hints.nodes;
    for (int index = 0; index < nodes.length; index++) {
      Skeleton node = nodes[index];
      if (node.jointCount * 1032075681 >= 0)
        node.parent = hints.nodes[node.jointCount * 1032075681]; 
    } 
  }
  
  /**
   * When nodeArray is not null, the nodes are rendered into SceneModel.EMPTY through writeTo, with
   * the same mask rule.
   */
  public static void writeWith(NodeArray nodeArray, MayaAnim anim, int scale, boolean[] mask, boolean expected, int i) {
    if (nodeArray == null) {
      nodeArray.writeRoot(anim, scale, mask, expected, scale);
    } else {
      nodeArray.writeTo(SceneModel.EMPTY, anim, scale, mask, expected);
    } 
  }
  
  public void writeTo(SceneModel model, MayaAnim anim, int scale, boolean[] mask, boolean expected) {
    // Takes the time from anim.timeStamp times a constant once per call, instead of calling
    // getTime as writeMatching does, so every node in the call shares one time value.
    int time = anim.timeStamp * -485854745;
    int index = 0;
    for (Skeleton node : this.nodes) {
      // Same filter as writeMatching. A null mask renders all slots, and otherwise only slots
      // whose mask entry equals expected are rendered.
      if (mask == null || expected == mask[index])
        anim.renderFrame(model, scale, node, index, time); 
      index++;
    } 
  }
  
  public Skeleton getNodeAtIndex(int i) {
    return (i >= size(1967165223)) ? null : this.nodes[i];
  }
  
  public int getSlots() {
    return this.nodes.length;
  }
  
  /**
   * Overwrites each node's index with its slot position. linkNodes depends on this running before
   * parents are assigned, so the index and parent of every node come from the same array order.
   */
  public void assignIndices() {
    for (int i = 0; i < this.nodes.length; i++)
      this.nodes[i].index = i; 
  }
  
  /**
   * Sets parents only, without renumbering slots. Each parent comes only from the node's stored
   * value, so calling this again gives the same parents. resolveLinks has the same body.
   */
  void relinkNodes() {
    for (Skeleton node : this.nodes) {
      if (node.jointCount * 1032075681 >= 0)
        node.parent = this.nodes[node.jointCount * 1032075681]; 
    } 
  }
  
  /**
   * i is the number of skeleton records to read. The array is sized first, then one count byte is
   * read, then i Skeleton records are read in buffer order, so the buffer must hold that byte
   * followed by i records.
   */
  NodeArray(ByteBuffer3 buffer, int i) {
    this.nodes = new Skeleton[i];
    // The unsigned byte is stored multiplied by a constant, and every read of count multiplies it
    // by a second constant. The same product is handed to each Skeleton and is used as the loop
    // bound in updateNodes.
    this.count = buffer.readUByte((byte)-127) * 1471252703;
    for (int index = 0; index < this.nodes.length; index++) {
      Skeleton node = new Skeleton(this.count * 1480864543, buffer, false);
      this.nodes[index] = node;
    } 
    // Linking waits until every slot is filled, because a node may name a later slot as its
    // parent. The argument is the one value that passes linkNodes' guard.
    linkNodes(860971521);
  }
  
  /**
   * Same body as relinkNodes: it sets each node's parent from its stored slot and leaves slots
   * with a negative value alone.
   */
  void resolveLinks() {
    for (Skeleton node : this.nodes) {
      if (node.jointCount * 1032075681 >= 0)
        node.parent = this.nodes[node.jointCount * 1032075681]; 
    } 
  }
  
  /**
   * Renders all nodes with no mask into SceneModel.EMPTY through writeWith. writeRange and
   * writeAll do the same; writeAll also wraps exceptions with its own tag.
   */
  public void writeSlice(MayaAnim anim, int scale) {
    writeWith(this, anim, scale, null, false, -1581961966);
  }
  
  /**
   * When set is not null, an index at or past the size returns null if flags is 0. Any other flags
   * value throws IllegalStateException, which the catch then wraps, so callers see the wrapped
   * exception.
   */
  public static Skeleton getNodeOf(NodeArray set, int i, byte flags) {
    if (set == null)
      set.getNodeChecked(i, flags); 
    try {
      if (i >= set.size(934534148)) {
        if (flags != 0)
          throw new IllegalStateException(); 
        return null;
      } 
      return set.nodes[i];
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("eo.ae(").append(')').toString());
    } 
  }
  
  public void writeAll(MayaAnim anim, int scale, byte flags) {
    try {
      writeWith(this, anim, scale, null, false, -2142872833);
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("eo.as(").append(')').toString());
    } 
  }
  
  public int getCount() {
    return this.nodes.length;
  }
  
  public int getTotal() {
    return this.nodes.length;
  }
  
  /**
   * Runs two passes over joint indices from 0 up to the count product. The first pass calls
   * getJointByIndex on every node for each index, and only after that does the second pass clear
   * each index on every node, so no clearing happens while lookups are still running. A count
   * product of zero or less skips both passes.
   */
  public void updateNodes() {
    for (int i = 0; i < this.count * 1480864543; i++) {
      Skeleton[] nodes = this.nodes;
      for (Skeleton node : nodes)
        node.getJointByIndex(i); 
    } 
    for (int i = 0; i < this.count * 1480864543; i++) {
      Skeleton[] nodes = this.nodes;
      for (Skeleton node : nodes)
        node.clearJoint(i); 
    } 
  }
  
  /**
   * Returns the live array, not a copy, so writes to its slots change this NodeArray. The argument
   * is not read.
   */
  Skeleton[] getNodesChecked(int i) {
    try {
      return this.nodes;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("eo.aa(").append(')').toString());
    } 
  }
  
  public int getLength() {
    return size(978467083);
  }
  
  /**
   * Renders into SceneModel.EMPTY with the given mask through writeTo. The last argument is not
   * passed on.
   */
  void writeRoot(MayaAnim anim, int scale, boolean[] mask, boolean expected, int i) {
    writeTo(SceneModel.EMPTY, anim, scale, mask, expected);
  }
  
  public void writeRange(MayaAnim anim, int scale) {
    writeWith(this, anim, scale, null, false, -1585869741);
  }
  
  /**
   * Same loop as writeMatching: one time value per call, and a mask entry must equal expected for
   * its slot to be rendered. writeMatchingCopy differs only in the byte passed to getTime and
   * renderAll.
   */
  void writeMatchingAll(MayaAnim anim, int scale, boolean[] mask, boolean expected) {
    int time = anim.getTime((byte)-39);
    int index = 0;
    Skeleton[] nodes = getNodesChecked(-269066090);
    for (int k = 0; k < nodes.length; k++) {
      Skeleton node = nodes[k];
      if (null == mask || expected == mask[index])
        anim.renderAll(scale, node, index, time, (byte)13); 
      index++;
    } 
  }
  
  void writeMatchingCopy(MayaAnim anim, int scale, boolean[] mask, boolean expected) {
    int time = anim.getTime((byte)-6);
    int index = 0;
    Skeleton[] nodes = getNodesChecked(-1780515923);
    for (int k = 0; k < nodes.length; k++) {
      Skeleton node = nodes[k];
      if (null == mask || expected == mask[index])
        anim.renderAll(scale, node, index, time, (byte)48); 
      index++;
    } 
  }
  
  /**
   * The catch can only be reached if nodes is null, since reading the length of a non-null array
   * cannot throw.
   */
  public int size(int i) {
    try {
      return this.nodes.length;
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("eo.af(").append(')').toString());
    } 
  }
  
  public static final int FLAG_NONE = 0;
  
  static final boolean enabled = false;
  
  static final int FLAG_ONE = 1;
  
  /**
   * Set once in the constructor from the first buffer byte times a constant; always read back
   * multiplied by 1480864543.
   */
  int count;
  
  static Archive sharedContext;
  
  /**
   * Filled in full by the constructor, one new Skeleton per slot. Accessors such as
   * getNodesChecked, nodesArray and getNodeArray hand out this same array.
   */
  Skeleton[] nodes;
  
  static ArchiveCache sharedInstance;
  
  /**
   * Instance form of getNodeOf. An index past the end gives null with flags 0 and a wrapped
   * IllegalStateException with any other flags.
   */
  public Skeleton getNodeChecked(int i, byte flags) {
    try {
      if (i >= size(934534148)) {
        if (flags != 0)
          throw new IllegalStateException(); 
        return null;
      } 
      return this.nodes[i];
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("eo.ae(").append(')').toString());
    } 
  }
  
  /**
   * Posts a GrandExchangeSearched event through the client callbacks first. If a subscriber
   * consumes it, the method ends without touching the results. Otherwise it scans definition ids
   * from 0 up to the file count of group 10 in configArchive and keeps ids whose name contains the
   * query, ignoring case.
   */
  static void searchItems(String query, boolean tradableOnly, byte b) {
    GrandExchangeSearched searched = new GrandExchangeSearched();
    ClientHost.clientInstance.getCallbacks().post(searched);
    if (!searched.isConsumed()) {
      boolean onlyTradable = tradableOnly;
      String text = query;
      int guard = 92;
      try {
        String lowerQuery = text.toLowerCase();
        short[] results = new short[16];
        int found = 0;
        // The id range is the file count of group 10. Every id below it is loaded and tested.
        int itemCount = client.configArchive.getFileCount(10, 1273172477);
        for (int id = 0; id < itemCount; id++) {
          Component2 item = PriorityComparator.loadDefinition(id, -1872194011);
          // With tradableOnly set, an item whose tradable flag is false is skipped before its name
          // is read.
          if (onlyTradable) {
            if (guard == 3)
              throw new IllegalStateException(); 
            if (!item.tradable) {
              if (guard == 3)
                throw new IllegalStateException(); 
              continue;
            } 
          } 
          // Only items whose noteTemplate product and placeholderTemplate product are both -1 are
          // compared by name. Items with any other value are passed over.
          if (item.noteTemplate * 762644867 == -1) {
            if (-1 != item.placeholderTemplate * 176378975) {
              if (guard == 3)
                throw new IllegalStateException(); 
            } else if (item.getName(2063627586).toLowerCase().indexOf(lowerQuery) == -1) {
              if (guard == 3)
                return; 
            } else {
              // too many matches: clear the result list
              if (found >= 250) {
                // This runs when a further match arrives while 250 are already stored, so exactly
                // 250 matches are kept and the 251st clears the search. In that case the results
                // are set to null and the counter to the constant stored for a cleared search.
                if (guard == 3)
                  throw new IllegalStateException(); 
                ZoneLevel.counter = -811916489;
                ErrorReporter.searchResults = null;
                return;
              } 
              // Capacity starts at 16 and doubles when it is full: 16, 32, 64, 128, then 256. That
              // is enough for the 250-match cap, and the copy keeps the first found entries.
              if (found >= results.length) {
                if (guard == 3)
                  throw new IllegalStateException(); 
                short[] grown = new short[results.length * 2];
                for (int k = 0; k < found; k++) {
                  if (guard == 3)
                    throw new IllegalStateException(); 
                  grown[k] = results[k];
                } 
                results = grown;
              } 
              // The cast keeps only the low 16 bits of the id. Ids above 32767 are therefore
              // stored as negative shorts.
              results[found++] = (short)id;
            } 
          } 
        } 
        // The stored array can be longer than the match count, and its slots past found stay 0.
        // ZoneLevel.counter holds found times a constant, and the reads below multiply it back.
        ErrorReporter.searchResults = results;
        Counted.readIndex = 0;
        ZoneLevel.counter = found * 811916489;
        // Each stored id is loaded again to get its name. sortStrings is then called on names from
        // 0 to the last index with ErrorReporter.searchResults alongside, so the names and the ids
        // are passed together.
        String[] names = new String[-1902510727 * ZoneLevel.counter];
        for (int k = 0; k < ZoneLevel.counter * -1902510727; k++) {
          if (guard == 3)
            throw new IllegalStateException(); 
          names[k] = PriorityComparator.loadDefinition(results[k], -1872194011).getName(-1977508467);
        } 
        MapRegionView.sortStrings(names, ErrorReporter.searchResults, 0, names.length - 1, 587346132);
      } catch (RuntimeException e) {
        throw FriendsManager.wrapException(e, new StringBuilder().append("eo.hm(").append(')').toString());
      } 
    } 
  }
  
  /**
   * Returns the editor's tabWidth field multiplied by a constant.
   */
  public static int getTabWidth(TextEditor editor) {
    return editor.tabWidth * 1726926401;
  }
  
  /**
   * Flushes listeners before anything else, then updates the friends chat members only when a
   * friends chat exists. With a friends chat present, passing -1448744687 throws
   * IllegalStateException, which the catch wraps.
   */
  static final void refreshView(int i) {
    try {
      RangeTable.flushListeners(-104421743);
      if (ChatMessage2.friendsChat != null) {
        if (i == -1448744687)
          throw new IllegalStateException(); 
        ChatMessage2.friendsChat.updateMembers((byte)32);
      } 
    } catch (RuntimeException e) {
      throw FriendsManager.wrapException(e, new StringBuilder().append("eo.gi(").append(')').toString());
    } 
  }
  
  /**
   * Runs one ClientScript on the shared static stacks until an opcode 21 with no saved frame, or a
   * handler result of 0, ends it. Opcodes of 100 and above go to TimingTracker.selectHandler, and
   * lower ones are handled inline here. Any exception is reported with the script call chain and
   * the last opcode. The finally block always drains pending positions and flushes queued work,
   * but only a run without an error can log the op-count warning.
   */
  static void executeScript(ArgList stringParams, ClientScript context, int opLimit, int warnLimit, int padding) {
    client.setScript(context);
    // Limits are only raised, never lowered. With minOpLimit 500000, an opLimit of 200000 becomes
    // 500000 and an opLimit of 900000 is kept. A warnLimit of zero or less is left as it is, which
    // turns off the warning in the finally block.
    if (ClientHost.clientInstance.minOpLimit > opLimit)
      opLimit = ClientHost.clientInstance.minOpLimit; 
    if (warnLimit > 0 && ClientHost.clientInstance.minWarnLimit > warnLimit)
      warnLimit = ClientHost.clientInstance.minWarnLimit; 
    int warnThreshold = warnLimit;
    int maxOps = opLimit;
    boolean completion = false;
    int localPadding = -2082852382;
    try {
      // Argument copying starts at index 1, so values[0] never becomes a local.
      Object[] values = ArgList.getValues(stringParams, (byte)-16);
      // The stacks and counters are static fields, so every call resets them to zero before it
      // runs.
      Stack.intStackPointer = 0;
      Stack.longStackPointer = 0;
      NamedNode.stackPointer = 0;
      client.currentOp = -1;
      int pc = -1;
      ClientScript activeScript = context;
      int[] opcodes = activeScript.instructions;
      int[] operands = activeScript.intOperands;
      int opcode = -1;
      Stack.frameSp = 0;
      Stack.pendingFlush = false;
      Stack.opsExecuted = 0;
      try {
        // Local arrays are sized from the script's counts, each multiplied by a constant.
        // Arguments fill them from slot 0 in the order they appear.
        TileRenderer2.intLocals = new int[activeScript.intStackCount * 1199874883];
        int intIndex = 0;
        Task2.longs = new long[activeScript.stringLocalCount * -60542297];
        int longIndex = 0;
        Script2.pooledObjects = new Object[activeScript.stringStackCount * -437688945];
        int objectIndex = 0;
        for (int k = 1; k < values.length; k++) {
          if (localPadding >= 65280)
            throw new IllegalStateException(); 
          // Integer arguments in the range -2147483647 to -2147483638 are replaced with event data
          // from stringParams: mouse X, mouse Y, component id, op, component child index, drag
          // target id, drag target child index, key code, key char and readSmall, in that order.
          // The tests are separate ifs, so a replaced value that equals a later sentinel is
          // replaced again. A missing component or drag target gives -1.
          if (values[k] instanceof Integer) {
            if (localPadding >= 65280)
              return; 
            int value = (Integer)values[k];
            if (value == -2147483647) {
              if (localPadding >= 65280)
                return; 
              value = stringParams.getMouseX(-1337150873);
            } 
            if (-2147483646 == value) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              value = ArgList.getMouseY(stringParams, 1635102274);
            } 
            if (-2147483645 == value) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              value = (stringParams.getComponent((byte)102) != null) ? (stringParams.getComponent((byte)80)).id * 1830693845 : -1;
            } 
            if (-2147483644 == value) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              value = ArgList.getOp(stringParams, -1671165488);
            } 
            if (value == -2147483643) {
              if (localPadding >= 65280)
                return; 
              value = (stringParams.getComponent((byte)107) != null) ? (stringParams.getComponent((byte)105)).childIndex * 1904804107 : -1;
            } 
            if (-2147483642 == value) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              value = (stringParams.getDragTarget(-1627714704) != null) ? (stringParams.getDragTarget(-1209174405)).id * 1830693845 : -1;
            } 
            if (-2147483641 == value) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              value = (stringParams.getDragTarget(1448360805) != null) ? (stringParams.getDragTarget(-1481421146)).childIndex * 1904804107 : -1;
            } 
            if (value == -2147483640) {
              if (localPadding >= 65280)
                return; 
              value = stringParams.getKeyCode((byte)18);
            } 
            if (-2147483639 == value)
              value = stringParams.getKeyChar(-2131664726); 
            if (value == -2147483638) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              value = ArgList.readSmall(stringParams, 1242293796);
            } 
            TileRenderer2.intLocals[intIndex++] = value;
          } else if (values[k] instanceof String) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            String text = (String)values[k];
            // The exact string "event_opbase" is replaced by the op base from stringParams. Any
            // other string is stored as given.
            if (text.equals("event_opbase")) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              text = stringParams.getOpBase(-1633802716);
            } 
            Script2.pooledObjects[objectIndex++] = text;
          } else if (values[k] instanceof TypedArray) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Script2.pooledObjects[objectIndex++] = values[k];
          } else if (values[k] instanceof Long) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            long longValue = (Long)values[k];
            Task2.longs[longIndex++] = longValue;
          }  
        } 
        Stack.actionCount = stringParams.readCount((byte)39) * -866073263;
        while (true) {
          // The counter rises once per pass of this loop. When its product goes past maxOps, a
          // RuntimeException is thrown, and the catch below reports it as a script error.
          Stack.opsExecuted += 603552435;
          if ((Stack.opsExecuted * -1836333957 > maxOps))
            throw (localPadding >= 65280) ? new IllegalStateException() : new RuntimeException(); 
          // pc is advanced before each fetch, which is why it starts at -1 and the first opcode
          // run is at 0. Opcodes for which client.isSpecialOp is true are skipped here and do not
          // count as a separate step.
          do {
            pc++;
            client.currentOp = pc;
            opcode = opcodes[pc];
          } while (client.isSpecialOp(opcode));
          // An int operand of 1 at this pc sets the boolean passed to the handler. A handler
          // result of 0 breaks out of the switch and then out of the loop with the break below,
          // which ends the script normally. A result of 2 throws, and any other result goes on to
          // the next opcode.
          if (opcode >= 100) {
            boolean trustOverride;
            if (1 == activeScript.intOperands[pc]) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              trustOverride = true;
            } else {
              trustOverride = false;
            } 
            switch (TimingTracker.selectHandler(opcode, activeScript, trustOverride, (byte)-84)) {
              case 0:
                break;
              case 2:
                throw new IllegalStateException();
              default:
                continue;
            } 
            break;
          } 
          if (localPadding >= 65280)
            throw new IllegalStateException(); 
          // Opcode 0 pushes the int operand onto the int stack.
          if (0 == opcode) {
            if (localPadding >= 65280)
              return; 
            Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = operands[pc];
            continue;
          } 
          if (opcode == 1) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int varp = operands[pc];
            Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = IntStack.varps[varp];
            continue;
          } 
          // The popped value is stored into the varp before markChanged and applyConfig run, so
          // both see the new value.
          if (opcode == 2) {
            int varp = operands[pc];
            IntStack.varps[varp] = Stack.intStack[((Stack.intStackPointer -= 818837815) * -942895993)];
            client.markChanged(varp);
            ConfigTable.applyConfig(varp, 393083959);
            continue;
          } 
          if (3 == opcode) {
            if (localPadding >= 65280)
              return; 
            Stack.objectStack[((NamedNode.stackPointer -= 1540699919) * 2113087505 - 1)] = activeScript.getStringOperandChecked(pc, -447337625);
            continue;
          } 
          // Jumps are relative. The loop advances pc again before the next fetch, so at pc 10 with
          // operand 5 the next opcode run is the one at 16.
          if (opcode == 6) {
            if (localPadding >= 65280)
              return; 
            pc = client.currentOp = pc + operands[pc];
            continue;
          } 
          // Two-value comparisons lower the pointer first and then read the value at the new
          // pointer as left and the slot above it as right, so left was pushed first. Opcode 7
          // jumps when they differ, 8 when equal, 9 when left < right, 10 when left > right, 31
          // when <= and 32 when >=.
          if (7 == opcode) {
            if (localPadding >= 65280)
              return; 
            if ((Stack.intStack[(Stack.intStackPointer -= 1637675630)* -942895993]) != Stack.intStack[(Stack.intStackPointer* -942895993 + 1)])
              pc = client.currentOp = pc + operands[pc]; 
            continue;
          } 
          if (8 == opcode || 9 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int left = Stack.intStack[(Stack.intStackPointer -= 1637675630) * -942895993];
            int right = Stack.intStack[(Stack.intStackPointer * -942895993 + 1)];
            if ((opcode == 8 && left == right) || (opcode == 9 && left < right)) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          if (opcode == 10) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int left = Stack.intStack[(Stack.intStackPointer -= 1637675630) * -942895993];
            int right = Stack.intStack[(Stack.intStackPointer * -942895993 + 1)];
            if (left > right) {
              if (localPadding >= 65280)
                return; 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          // The long comparisons follow the same pop order on the long stack: 68 jumps when the
          // values differ, 69 when equal, 70 when <, 71 when >, 72 when <= and 73 when >=.
          if (opcode == 68) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            long left = Stack.longStack[(Stack.longStackPointer -= -480216478) * 1364196305];
            long right = Stack.longStack[(Stack.longStackPointer * 1364196305 + 1)];
            if (right != left) {
              if (localPadding >= 65280)
                return; 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          if (opcode == 69) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            long left = Stack.longStack[(Stack.longStackPointer -= -480216478) * 1364196305];
            long right = Stack.longStack[(Stack.longStackPointer * 1364196305 + 1)];
            if (right == left) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          if (opcode == 70) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            long left = Stack.longStack[(Stack.longStackPointer -= -480216478) * 1364196305];
            long right = Stack.longStack[(Stack.longStackPointer * 1364196305 + 1)];
            if (left < right) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          if (opcode == 71) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            long left = Stack.longStack[(Stack.longStackPointer -= -480216478) * 1364196305];
            long right = Stack.longStack[(Stack.longStackPointer * 1364196305 + 1)];
            if (left > right) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          // Return. With no saved frame the loop ends and the script finishes. Otherwise the top
          // frame is popped and its script, opcode arrays, pc and all three local arrays are
          // restored. Because the loop advances pc before the next fetch, execution resumes after
          // the call.
          if (opcode == 21) {
            if (localPadding >= 65280)
              return; 
            if (0 == Stack.frameSp * 1542901405) {
              if (localPadding >= 65280)
                return; 
              break;
            } 
            ScriptInterpreter intStack = Stack.frames[(Stack.frameSp -= -2093078603) * 1542901405];
            activeScript = intStack.context;
            client.setScript(activeScript);
            opcodes = activeScript.instructions;
            operands = activeScript.intOperands;
            pc = client.currentOp = -155423833 * intStack.hashSeed;
            TileRenderer2.intLocals = intStack.intStack;
            Script2.pooledObjects = intStack.objectStack;
            Task2.longs = intStack.longStack;
            continue;
          } 
          // Opcode 25 pushes the result of lookupFlags for the operand, and opcode 27 pops a value
          // and writes it with writeIdBits under the operand.
          if (opcode == 25) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int varp = operands[pc];
            Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = ClientReset.lookupFlags(varp, -2033779534);
            continue;
          } 
          if (27 == opcode) {
            int varp = operands[pc];
            int value = Stack.intStack[((Stack.intStackPointer -= 818837815) * -942895993)];
            SequenceState2.writeIdBits(varp, value, 917542294);
            continue;
          } 
          if (opcode == 31) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int jmpModi = Stack.intStack[(Stack.intStackPointer -= 1637675630) * -942895993];
            int right = Stack.intStack[(Stack.intStackPointer * -942895993 + 1)];
            if (jmpModi <= right) {
              if (localPadding >= 65280)
                return; 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          if (opcode == 32) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int jmpModi = Stack.intStack[(Stack.intStackPointer -= 1637675630) * -942895993];
            int right = Stack.intStack[(Stack.intStackPointer * -942895993 + 1)];
            if (jmpModi >= right) {
              if (localPadding >= 65280)
                return; 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          if (opcode == 72) {
            long jmpModi = Stack.longStack[(Stack.longStackPointer -= -480216478) * 1364196305];
            long right = Stack.longStack[(Stack.longStackPointer * 1364196305 + 1)];
            if (jmpModi <= right) {
              if (localPadding >= 65280)
                return; 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          if (opcode == 73) {
            if (localPadding >= 65280)
              return; 
            long jmpModi = Stack.longStack[(Stack.longStackPointer -= -480216478) * 1364196305];
            long right = Stack.longStack[(Stack.longStackPointer * 1364196305 + 1)];
            if (jmpModi >= right) {
              if (localPadding >= 65280)
                return; 
              pc = client.currentOp = pc + operands[pc];
            } 
            continue;
          } 
          // Opcodes 33 and 34 load and store int locals by operand index. Opcodes 35 and 36 do the
          // same for object locals through the object stack.
          if (opcode == 33) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = TileRenderer2.intLocals[operands[pc]];
            continue;
          } 
          if (34 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            TileRenderer2.intLocals[operands[pc]] = Stack.intStack[((Stack.intStackPointer -= 818837815) * -942895993)];
            continue;
          } 
          if (35 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Stack.objectStack[((NamedNode.stackPointer -= 1540699919) * 2113087505 - 1)] = Script2.pooledObjects[operands[pc]];
            continue;
          } 
          if (36 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Script2.pooledObjects[operands[pc]] = Stack.objectStack[((NamedNode.stackPointer -= -1540699919) * 2113087505)];
            continue;
          } 
          // The pointer is first lowered by partCount entries, and the strings from that point
          // upward are concatenated. The result is then pushed, so partCount strings are replaced
          // by one.
          if (opcode == 37) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int partCount = operands[pc];
            NamedNode.stackPointer -= -1540699919 * partCount;
            String joined = LayerType.concat(Stack.objectStack, 2113087505 * NamedNode.stackPointer, partCount, -923727372);
            Stack.objectStack[((NamedNode.stackPointer -= 1540699919) * 2113087505 - 1)] = joined;
            continue;
          } 
          // Opcode 38 discards the top int and opcode 39 discards the top object, without reading
          // either value.
          if (38 == opcode) {
            Stack.intStackPointer -= 818837815;
            continue;
          } 
          if (39 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            NamedNode.stackPointer -= -1540699919;
            continue;
          } 
          // Call. At 50 saved frames the call throws instead. The callee's arguments are the top
          // localCount ints, the top intLocalCount objects and the top totalOps longs, copied in
          // stack order to the start of the new locals. The copies must happen before the pointers
          // are lowered. The caller's script, pc and locals are then saved, and pc restarts at -1
          // in the callee.
          if (40 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            if (50 == 1542901405 * Stack.frameSp) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              throw new RuntimeException();
            } 
            ClientScript newScript = ZoneLevel.getScript(operands[pc], (byte)16);
            int[] newInts = new int[1199874883 * newScript.intStackCount];
            Object[] newObjects = new Object[-437688945 * newScript.stringStackCount];
            long[] newLongs = new long[-60542297 * newScript.stringLocalCount];
            if (1647069045 * newScript.localCount >= 0) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              System.arraycopy(Stack.intStack, Stack.intStackPointer * -942895993 - newScript.localCount * 1647069045 + 0, newInts, 0, 1647069045 * newScript.localCount);
            } 
            if (17313503 * newScript.intLocalCount >= 0) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              System.arraycopy(Stack.objectStack, 0 + (NamedNode.stackPointer * 2113087505 - newScript.intLocalCount * 17313503), newObjects, 0, 17313503 * newScript.intLocalCount);
            } 
            if (-790009321 * newScript.totalOps >= 0) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              System.arraycopy(Stack.longStack, 1364196305 * Stack.longStackPointer - newScript.totalOps * -790009321 + 0, newLongs, 0, newScript.totalOps * -790009321);
            } 
            Stack.intStackPointer -= newScript.localCount * 1970251555;
            NamedNode.stackPointer -= -370649105 * newScript.intLocalCount;
            Stack.longStackPointer -= newScript.totalOps * -1312503449;
            ScriptInterpreter intStack = new ScriptInterpreter();
            intStack.context = activeScript;
            intStack.hashSeed = pc * 244681751;
            intStack.intStack = TileRenderer2.intLocals;
            intStack.objectStack = Script2.pooledObjects;
            intStack.longStack = Task2.longs;
            Stack.frames[(Stack.frameSp -= 2093078603) * 1542901405 - 1] = intStack;
            client.setScript(newScript);
            activeScript = newScript;
            opcodes = activeScript.instructions;
            operands = activeScript.intOperands;
            client.currentOp = -1;
            pc = -1;
            TileRenderer2.intLocals = newInts;
            Script2.pooledObjects = newObjects;
            Task2.longs = newLongs;
            continue;
          } 
          // Opcodes 42 and 43 read and write int values in Trend.cache keyed by the operand.
          // Opcodes 51 and 52 do the same for longs, and 49 and 50 for strings.
          if (42 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = VarStore.getIntValueStatic(Trend.cache, operands[pc], 1858792262);
            continue;
          } 
          if (opcode == 43) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Trend.cache.setIntValue(operands[pc], Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (byte)-35);
            continue;
          } 
          if (opcode == 51) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Stack.longStack[((Stack.longStackPointer += 1907375409) * 1364196305 - 1)] = VarStore.getLongOrIntStatic(Trend.cache, operands[pc], -1170076519);
            continue;
          } 
          if (opcode == 52) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Trend.cache.setLongValue(operands[pc], Stack.longStack[(Stack.longStackPointer -= 1907375409) * 1364196305]);
            continue;
          } 
          // The operand packs the slot in its high 16 bits and a type code in its low 16 bits:
          // 196723 gives slot 3 and type 115. The popped size must be from 0 to 5000. Type 115
          // makes a string array filled with "", types 105 and 49 make an int array filled with 0,
          // and any other type makes an int array filled with -1.
          if (opcode == 44) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            int slot = operands[pc] >> 16;
            int typeChar = operands[pc] & 0xFFFF;
            int jmpModi = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
            if (jmpModi < 0)
              throw new RuntimeException(); 
            if (localPadding >= 65280)
              return; 
            if (jmpModi > 5000) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              throw new RuntimeException();
            } 
            if (115 == typeChar) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              Script2.pooledObjects[slot] = new TypedArray(CacheWriter.STRING, "", jmpModi, jmpModi);
              continue;
            } 
            if (105 != typeChar) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              if (49 != typeChar) {
                Script2.pooledObjects[slot] = new TypedArray(CacheWriter.INT, Integer.valueOf(-1), jmpModi, jmpModi);
                continue;
              } 
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
            } 
            Script2.pooledObjects[slot] = new TypedArray(CacheWriter.INT, Integer.valueOf(0), jmpModi, jmpModi);
            continue;
          } 
          // The index is popped and checked with validateIndex. An int array pushes its element
          // onto the int stack, and any other array type pushes a string onto the object stack.
          if (opcode == 45) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            TypedArray arr = ValueComparator.castSpan(operands[pc], Script2.pooledObjects[operands[pc]], -2005660888);
            int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
            ErrorReporter.validateIndex(arr, index, -1170161182);
            if (arr.type == CacheWriter.INT) {
              Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = arr.getInts(-1476841534)[index];
              continue;
            } 
            Stack.objectStack[((NamedNode.stackPointer -= 1540699919) * 2113087505 - 1)] = TypedArray.stringsOf(arr, -1543390137)[index];
            continue;
          } 
          // Only resizable arrays can be written. For int arrays the index is the deeper of the
          // two popped ints and the value is the top one. For other arrays the index comes from
          // the int stack and the value from the object stack.
          if (46 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            TypedArray arr = ValueComparator.castSpan(operands[pc], Script2.pooledObjects[operands[pc]], -1130037556);
            if (!arr.resizable)
              throw new RuntimeException(); 
            if (CacheWriter.INT == arr.type) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              Stack.intStackPointer -= 1637675630;
              int index = Stack.intStack[-942895993* Stack.intStackPointer];
              ErrorReporter.validateIndex(arr, index, 908215326);
              arr.getInts(-1578186647)[index] = Stack.intStack[-942895993* Stack.intStackPointer + 1];
              continue;
            } 
            int index = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
            ErrorReporter.validateIndex(arr, index, -2022839694);
            TypedArray.stringsOf(arr, -1809203644)[index] = Stack.objectStack[((NamedNode.stackPointer -= -1540699919) * 2113087505)];
            continue;
          } 
          if (49 == opcode) {
            String text = Trend.cache.getStringValue(operands[pc], (byte)28);
            Stack.objectStack[((NamedNode.stackPointer -= 1540699919) * 2113087505 - 1)] = text;
            continue;
          } 
          if (50 == opcode) {
            if (localPadding >= 65280)
              return; 
            Trend.cache.setStringValue(operands[pc], (String)Stack.objectStack[((NamedNode.stackPointer -= -1540699919) * 2113087505)], -1423612939);
            continue;
          } 
          // The operand picks one of the script's switch tables and the popped int is its key. A
          // hit jumps by the node's value, and a miss falls through to the next opcode.
          if (60 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            IntegerValueNode jumpOffset = (IntegerValueNode)NodeHashTable2.findNode(activeScript.switchTables[operands[pc]], Stack.intStack[(Stack.intStackPointer -= 818837815)* -942895993]);
            if (null != jumpOffset) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              pc = client.currentOp = pc + jumpOffset.value;
            } 
            continue;
          } 
          // Opcode 63 pushes null, 61 pushes the long operand, 62 discards the top long, and 66
          // and 67 load and store long locals.
          if (opcode == 63) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Stack.objectStack[((NamedNode.stackPointer -= 1540699919) * 2113087505 - 1)] = null;
            continue;
          } 
          if (opcode == 61) {
            if (localPadding >= 65280)
              return; 
            Stack.longStack[((Stack.longStackPointer += 1907375409) * 1364196305 - 1)] = activeScript.getLongOperand(pc, (byte)7);
            continue;
          } 
          if (62 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Stack.longStackPointer -= 1907375409;
            continue;
          } 
          if (66 == opcode) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Stack.longStack[((Stack.longStackPointer += 1907375409) * 1364196305 - 1)] = Task2.longs[operands[pc]];
            continue;
          } 
          if (67 == opcode) {
            if (localPadding >= 65280)
              return; 
            Task2.longs[operands[pc]] = Stack.longStack[(Stack.longStackPointer -= 1907375409) * 1364196305];
            continue;
          } 
          // Opcodes 74 and 76 push the mapped value for the operand, or -1 when the lookup returns
          // null.
          if (opcode == 74) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Integer mapped = PlayerState.lookup.get(operands[pc], (byte)70);
            if (null == mapped) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = -1;
              continue;
            } 
            Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = mapped;
            continue;
          } 
          if (opcode == 76) {
            if (localPadding >= 65280)
              throw new IllegalStateException(); 
            Integer mapped = ChainedReader.readChecked(MapDecoder.table, operands[pc], -14028067);
            if (mapped == null) {
              if (localPadding >= 65280)
                throw new IllegalStateException(); 
              Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1;
              continue;
            } 
            Stack.intStack[((Stack.intStackPointer += 818837815) * -942895993 - 1)] = mapped;
            continue;
          } 
          // Any opcode below 100 that is not handled above ends up here, and the catch reports it.
          throw new IllegalStateException();
        } 
      } catch (Exception exception) {
        // The report lists the current script's hash, then each saved frame's hash from the
        // innermost to the outermost, then the last opcode fetched.
        completion = true;
        StringBuilder stringbuilder = new StringBuilder(30);
        stringbuilder.append("").append((activeScript.hash)).append(" ");
        for (int i = 1542901405 * Stack.frameSp - 1; i >= 0; i--) {
          if (localPadding >= 65280)
            throw new IllegalStateException(); 
          stringbuilder.append("").append(Stack.frames[i].context.hash).append(" ");
        } 
        stringbuilder.append("").append(opcode);
        ErrorReporter.report(stringbuilder.toString(), exception, -2094255131);
      } finally {
        // This runs on both the normal and the error path. Every queued position is removed in
        // order and enqueued as a record before the pending flush is applied.
        while (!Stack.pendingPositions.isEmpty()) {
          if (localPadding >= 65280)
            return; 
          Position position = (Position)Stack.pendingPositions.remove(0);
          LoginButtons.enqueueRecord(position.getX(757944742), position.getY((short)216), position.getPlaneAlt((byte)-13), Position.getZStatic(position, 1621682933), "", 2056449902);
        } 
        if (Stack.pendingFlush) {
          if (localPadding >= 65280)
            throw new IllegalStateException(); 
          Stack.pendingFlush = false;
          ColorPalette.flushQueue(-957794444);
        } 
        // After an error the method returns here, so the op-count warning is only checked for a
        // run that finished.
        if (completion)
          return; 
        if (localPadding >= 65280)
          throw new IllegalStateException(); 
        // The warning is logged when a positive warn threshold was reached, for example 60000 ops
        // run against a threshold of 50000. It reports the script name, the op count and maxOps.
        if (warnThreshold > 0 && Stack.opsExecuted * -1836333957 >= warnThreshold) {
          if (localPadding >= 65280)
            throw new IllegalStateException(); 
          ErrorReporter.report(new StringBuilder().append("Warning: Script ").append(activeScript.name).append(" finished at op count ").append((-1836333957* Stack.opsExecuted)).append(" of max ").append(maxOps).toString(), (Throwable)null, -2118144656);
        } 
      } 
    } catch (RuntimeException runtimeexception) {
      // Only exceptions from outside the inner try, such as getting the values from ArgList, reach
      // this point. They are wrapped with the tag before being rethrown.
      throw FriendsManager.wrapException((Throwable)runtimeexception, new StringBuilder().append("eo.ae(").append(')').toString());
    } 
  }

  /**
   * allowUnratified selects bit 2, priority bit 16 (or else 64) and update bit 256. The result is
   * true when flags shares any selected bit.
   */
  public static boolean hasFlags(LoadMode mode, int flags, boolean priority, boolean allowUnratified, boolean update) {
    if (mode == null)
      mode.getY(); 
    // With allowUnratified true, priority false and update false, the mask is 2 | 64 = 66. Flags
    // 64 then gives true and flags 16 gives false.
    return (flags & (0 | (allowUnratified ? 2 : 0) | (priority ? 16 : 64) | (update ? 256 : 0))) != 0;
  }
  
  /**
   * Returns the live array, the same one as getNodeArray and getNodesChecked, so changes made by
   * callers change this NodeArray.
   */
  Skeleton[] nodesArray() {
    return this.nodes;
  }
  
  Skeleton[] getNodeArray() {
    return this.nodes;
  }
}
