/*
 * Keeps shared static lists of MidiJingleRequest objects and turns them into task objects appended
 * to actions. The build methods filter incoming requests into queue and, unless appending, into
 * activeItems. They then add a clear step and an init step, followed by delayed tasks whose
 * timings come from the four ints stored by setAnchors. dispatchAndClear and flushSelection stop
 * the requests in selectedItems in one of two ways. They either queue fade-out tasks, or they
 * reset each instrument and report it to every registered PixelCanvas through drawSprite. The
 * archives given to the bind-style methods feed InitCommand and resetAndRebuild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SelectionRegistry {

    /**
     * Set by every bind-style method. It is passed to each InitCommand built here and assigned to
     * every request in resetAndRebuild.
     */
    static Archive context;
    
    static final int MAX_SELECTED = 16;
    static final int ITEM_LIMIT = 6;
    /**
     * Each registered canvas receives drawSprite with the archiveId and sequence of every request
     * stopped immediately.
     */
    public static final List listeners = new ArrayList();

    /**
     * Removes the first entry equal to listener; an absent listener leaves the list unchanged.
     * unregisterListener, detachListener and dropListener do the same.
     */
    public static void removeListener(PixelCanvas listener) {
        listeners.remove(listener);
    }

    /**
     * Stores all four arguments in statics, two of them on GtComparator and ScriptCommandHandler,
     * and always returns true. rebindContext, updateContext, assignContext and replaceContext have
     * the same body, so whichever ran last wins.
     */
    public static boolean bindContext(Archive context, Archive cache, Archive pool, ArrayList selectedPair) {
        SelectionRegistry.context = context;
        GtComparator.sharedCache = cache;
        ScriptCommandHandler.sharedPool = pool;
        SelectionRegistry.selectedPair = selectedPair;
        return true;
    }

    /**
     * Gives every non-null selected request the priority volume times a fixed constant. Only the
     * first request then gets the level applied to its instrument, and only when it is non-null,
     * has an instrument, isActive returns true and ready is false. Its float volume field then
     * stores the same int. An empty list changes nothing.
     */
    public static void updateSelectionState(int volume) {
        if (!selectedItems.isEmpty()) {
            for (MidiJingleRequest req : (ArrayList<MidiJingleRequest>) selectedItems) {
                if (null == req) {
                    continue;
                }
                req.priority = 740544641 * volume;
            }

            MidiJingleRequest first = (MidiJingleRequest) selectedItems.get(0);
            if (first != null && first.instrument != null) {
                if (first.instrument.isActive((byte) 109)) {
                    if (!first.ready) {
                        Counted.applyInstance(first.instrument, volume, -1735481937);
                        first.volume = volume;
                    }
                }
            }
        }
    }

    /**
     * True only when activeItems is non-empty, its first entry is non-null, and archiveId equals
     * that entry's archiveId times the constant used for it throughout this class.
     * isFirstSelected, isFirstHovered and isFirstTargeted behave identically.
     */
    public static boolean isFirstActive(int archiveId) {
        if (!activeItems.isEmpty()) {
            MidiJingleRequest first = (MidiJingleRequest) activeItems.get(0);
            return first == null ? false : (archiveId == 1779416531 * first.archiveId ? true : false);
        } else {
            return false;
        }
    }

    public static boolean rebindContext(Archive context, Archive cache, Archive pool, ArrayList selectedPair) {
        SelectionRegistry.context = context;
        GtComparator.sharedCache = cache;
        ScriptCommandHandler.sharedPool = pool;
        SelectionRegistry.selectedPair = selectedPair;
        return true;
    }

    public static boolean updateContext(Archive context, Archive cache, Archive pool, ArrayList selectedPair) {
        SelectionRegistry.context = context;
        GtComparator.sharedCache = cache;
        ScriptCommandHandler.sharedPool = pool;
        SelectionRegistry.selectedPair = selectedPair;
        return true;
    }

    /**
     * Stores each argument multiplied by its own constant. The build, dispatch and swap methods
     * multiply the stored value by further constants when they create delays and fades, so the raw
     * argument never reaches a task directly.
     */
    static void setAnchors(int anchorX, int anchorY, int spacingX, int spacingY) {
        SelectionRegistry.anchorX = -452846733 * anchorX;
        SelectionRegistry.anchorY = anchorY * -2002480315;
        SelectionRegistry.spacingX = -318532695 * spacingX;
        SelectionRegistry.spacingY = spacingY * 571544911;
    }

    public static void unregisterListener(PixelCanvas listener) {
        listeners.remove(listener);
    }

    /**
     * Every call throws Error, so no instance can be created; the class is used only through its
     * static members.
     */
    SelectionRegistry() throws Throwable {
        throw new Error();
    }
    
    public static void detachListener(PixelCanvas listener) {
        listeners.remove(listener);
    }

    /**
     * An empty items list returns before anything is touched. Otherwise queue and actions are
     * cleared, ScriptTask.flushRequests runs with append, and activeItems is cleared unless append
     * is set. A request is kept only when its archiveId and its sequence, each multiplied by its
     * constant, both differ from -1. Kept requests go to queue and, when not appending, to
     * activeItems. If none are kept, the method returns with actions empty.
     */
    public static void buildSelectionCommands(ArrayList items, int x, int y, int width, int height,
            boolean append) {
        if (items.isEmpty()) {
            return;
        }
        queue.clear();
        actions.clear();

        ScriptTask.flushRequests(append, 1158300690);
        if (!append) {
            activeItems.clear();
        }
        // Elements must be non-null, since a null entry throws NullPointerException when its
        // archiveId is read.
        for (MidiJingleRequest req : (ArrayList<MidiJingleRequest>) items) {
            if (1779416531 * req.archiveId != -1 && 909942113 * req.sequence != -1) {
                if (!append) {
                    activeItems.add(req);
                }
                queue.add(req);
            }
        }

        if (queue.isEmpty()) {
            return;
        }
        // From here on, actions is rebuilt in order: ClearCommand, then InitCommand with the three
        // shared archives, then the timed part below.
        MapRegionView.setMapState(x, y, width, height, -1229923270);
        actions.add(new ClearCommand(null));
        actions.add(new InitCommand(null, context, GtComparator.sharedCache, ScriptCommandHandler.sharedPool));
        ArrayList l = new ArrayList();
        // l holds a single WrapCommand around a Pathing2 whose last argument is derived from
        // spacingY.
        l.add(new WrapCommand(new Pathing2((Task2) null, 0, true, spacingY * -1377246801)));
        // If requests are already selected, both parts go into one ConcurrentMidiTask, each with
        // its own delay.
        // Otherwise a delay and then the group are added as separate actions.
        if (!selectedItems.isEmpty()) {
            // The first component is the new group, delayed by a value derived from spacingX. The
            // second is a FadeOutTask over a ListCommand of a new list holding the current
            // selected requests, timed from anchorY and delayed by a value from anchorX. Later
            // changes to selectedItems do not alter l2, though both lists share the request
            // objects.
            ArrayList components = new ArrayList();
            components.add(new DelayFadeTask(new ConcurrentMidiTask((Task2) null, l), spacingX * 737067161));
            ArrayList l2 = new ArrayList();
            for (MidiJingleRequest request : (ArrayList<MidiJingleRequest>) selectedItems) {
                l2.add(request);
            }
            components.add(new DelayFadeTask(new FadeOutTask(new ListCommand((Task2) null, l2), 0, false,
                    anchorY * 323225485), -1818525253 * anchorX));
            actions.add(new ConcurrentMidiTask((Task2) null, components));
        } else {
            // With nothing selected, the delay and the group become two separate actions instead
            // of one concurrent task.
            actions.add(new DelayFadeTask((Task2) null, spacingX * 737067161));
            actions.add(new ConcurrentMidiTask((Task2) null, l));
        }
    }

    /**
     * Replaces the contents of activeItems with the elements of newItems, which stay shared
     * objects, then passes the rectangle to MapRegionView.setMapState. replaceActiveItems,
     * setActiveItemsAt, setActiveItemsOnce and setActiveItemsLater differ only in the last
     * setMapState argument.
     */
    public static void setActiveItems(ArrayList newItems, int x, int y, int width, int height) {
        activeItems.clear();
        activeItems.addAll(newItems);
        MapRegionView.setMapState(x, y, width, height, -1952718622);
    }

    /**
     * Empties activeItems; resetActiveItems, clearActiveList and clearActive have the same body.
     */
    public static void clearActiveItems() {
        activeItems.clear();
    }

    /**
     * Follows buildSelectionCommands step for step, with different multiplier constants when it
     * reads sequence, spacingX in the concurrent branch, anchorX and anchorY.
     */
    public static void buildSelectionCommandsV2(ArrayList items, int x, int y, int width, int height,
            boolean append) {
        if (items.isEmpty()) {
            return;
        }
        queue.clear();
        actions.clear();

        ScriptTask.flushRequests(append, 1123147744);
        if (!append) {
            activeItems.clear();
        }
        for (MidiJingleRequest req : (ArrayList<MidiJingleRequest>) items) {
            if (1779416531 * req.archiveId != -1 && -289397031 * req.sequence != -1) {
                if (!append) {
                    activeItems.add(req);
                }
                queue.add(req);
            }
        }

        if (queue.isEmpty()) {
            return;
        }
        MapRegionView.setMapState(x, y, width, height, -912268126);
        actions.add(new ClearCommand(null));
        actions.add(new InitCommand(null, context, GtComparator.sharedCache, ScriptCommandHandler.sharedPool));
        ArrayList l = new ArrayList();
        l.add(new WrapCommand(new Pathing2((Task2) null, 0, true, spacingY * -1377246801)));
        if (!selectedItems.isEmpty()) {
            ArrayList components = new ArrayList();
            components.add(new DelayFadeTask(new ConcurrentMidiTask((Task2) null, l), spacingX * -602699235));
            ArrayList l2 = new ArrayList();
            for (MidiJingleRequest request : (ArrayList<MidiJingleRequest>) selectedItems) {
                l2.add(request);
            }
            components.add(new DelayFadeTask(new FadeOutTask(new ListCommand((Task2) null, l2), 0, false,
                    anchorY * 971658281), 1408122993 * anchorX));
            actions.add(new ConcurrentMidiTask((Task2) null, components));
        } else {
            actions.add(new DelayFadeTask((Task2) null, spacingX * 737067161));
            actions.add(new ConcurrentMidiTask((Task2) null, l));
        }
    }

    /**
     * Sets a zero-sized map state at (x, y) and clears activeItems and actions first. When
     * requests are selected and the point is not (0, 0), it queues a delay from anchorX, a
     * fade-out timed from anchorY and a ListCommand over a copy of the selected list, and leaves
     * selectedItems in place. Otherwise each non-null request is stopped at once and reported to
     * every listener, and then selectedItems is emptied. For example, dispatchAndClear(0, 0)
     * always takes this immediate path.
     */
    public static void dispatchAndClear(int x, int y) {
        MapRegionView.setMapState(x, y, 0, 0, 1250209647);
        activeItems.clear();
        actions.clear();
        if (!selectedItems.isEmpty() && (0 != x || 0 != y)) {
            actions.add(new DelayFadeTask((Task2) null, -1818525253 * anchorX));
            actions.add(new FadeOutTask((Task2) null, 0, false, anchorY * 323225485));
            ArrayList l = new ArrayList();
            for (MidiJingleRequest request : (ArrayList<MidiJingleRequest>) selectedItems) {
                l.add(request);
            }
            actions.add(new ListCommand((Task2) null, l));
        } else {
            Iterator requestIterator = selectedItems.iterator();
            while (requestIterator.hasNext()) {
                MidiJingleRequest request = (MidiJingleRequest) requestIterator.next();
                if (request == null) {
                    continue;
                }
                // Non-null requests must have a non-null instrument. The instrument is reset,
                // released, given level 0 and set back to position 0 before the listeners are
                // told.
                request.instrument.reset(1628555764);
                request.instrument.release((byte) -92);
                Counted.applyInstance(request.instrument, 0, -1735481937);
                request.instrument.position = 0;
                int archiveId = 1779416531 * request.archiveId;
                int sequence = 909942113 * request.sequence;
                // Listeners must not be added or removed from inside drawSprite, since the
                // ArrayList iterator would then throw ConcurrentModificationException.
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    PixelCanvas emitter = (PixelCanvas) listenerIterator.next();
                    emitter.drawSprite(archiveId, sequence, 1894912170);
                }
            }
            selectedItems.clear();
        }
    }

    public static boolean assignContext(Archive context, Archive cache, Archive pool, ArrayList selectedPair) {
        SelectionRegistry.context = context;
        GtComparator.sharedCache = cache;
        ScriptCommandHandler.sharedPool = pool;
        SelectionRegistry.selectedPair = selectedPair;
        return true;
    }

    /**
     * Same behaviour as dispatchAndClear; only the constants passed to setMapState, reset and
     * release differ.
     */
    public static void dispatchAndClearAlt(int x, int y) {
        MapRegionView.setMapState(x, y, 0, 0, -2075483485);
        activeItems.clear();
        actions.clear();
        if (!selectedItems.isEmpty() && (0 != x || 0 != y)) {
            actions.add(new DelayFadeTask((Task2) null, -1818525253 * anchorX));
            actions.add(new FadeOutTask((Task2) null, 0, false, anchorY * 323225485));
            ArrayList l = new ArrayList();
            for (MidiJingleRequest request : (ArrayList<MidiJingleRequest>) selectedItems) {
                l.add(request);
            }
            actions.add(new ListCommand((Task2) null, l));
        } else {
            Iterator requestIterator = selectedItems.iterator();
            while (requestIterator.hasNext()) {
                MidiJingleRequest request = (MidiJingleRequest) requestIterator.next();
                if (request == null) {
                    continue;
                }
                request.instrument.reset(903725717);
                request.instrument.release((byte) -63);
                Counted.applyInstance(request.instrument, 0, -1735481937);
                request.instrument.position = 0;
                int archiveId = 1779416531 * request.archiveId;
                int sequence = 909942113 * request.sequence;
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    PixelCanvas emitter = (PixelCanvas) listenerIterator.next();
                    emitter.drawSprite(archiveId, sequence, 1894912170);
                }
            }
            selectedItems.clear();
        }
    }

    public static void resetActiveItems() {
        activeItems.clear();
    }

    public static void updateSelectionValue(int volume) {
        if (!selectedItems.isEmpty()) {
            for (MidiJingleRequest req : (ArrayList<MidiJingleRequest>) selectedItems) {
                if (null == req) {
                    continue;
                }
                req.priority = 740544641 * volume;
            }

            MidiJingleRequest first = (MidiJingleRequest) selectedItems.get(0);
            if (first != null && first.instrument != null) {
                if (first.instrument.isActive((byte) 21)) {
                    if (!first.ready) {
                        Counted.applyInstance(first.instrument, volume, -1735481937);
                        first.volume = volume;
                    }
                }
            }
        }
    }

    public static boolean isFirstSelected(int archiveId) {
        if (!activeItems.isEmpty()) {
            MidiJingleRequest first = (MidiJingleRequest) activeItems.get(0);
            return first == null ? false : (archiveId == 1779416531 * first.archiveId ? true : false);
        } else {
            return false;
        }
    }

    public static boolean isFirstHovered(int archiveId) {
        if (!activeItems.isEmpty()) {
            MidiJingleRequest first = (MidiJingleRequest) activeItems.get(0);
            return first == null ? false : (archiveId == 1779416531 * first.archiveId ? true : false);
        } else {
            return false;
        }
    }

    public static void clearActiveList() {
        activeItems.clear();
    }

    public static boolean replaceContext(Archive context, Archive cache, Archive pool, ArrayList selectedPair) {
        SelectionRegistry.context = context;
        GtComparator.sharedCache = cache;
        ScriptCommandHandler.sharedPool = pool;
        SelectionRegistry.selectedPair = selectedPair;
        return true;
    }

    /**
     * Acts only when selectedItems has at least two entries, the first two are non-null, and
     * isActive returns true for both of their instruments; otherwise nothing changes. It then
     * appends, without clearing actions first, a Header and one ConcurrentMidiTask that runs two
     * delayed tasks, timed from spacingY and spacingX and from anchorY and anchorX.
     */
    public static void swapActiveItems(int x, int y, int width, int height) {
        if (selectedItems.size() > 1 && selectedItems.get(0) != null
                && ((MidiJingleRequest) selectedItems.get(0)).instrument.isActive((byte) 80)) {
            if (selectedItems.get(1) != null) {
                if (((MidiJingleRequest) selectedItems.get(1)).instrument.isActive((byte) 78)) {
                    MapRegionView.setMapState(x, y, width, height, 2059103169);
                    actions.add(new Header((Task2) null));
                    ArrayList l = new ArrayList();
                    l.add(new DelayFadeTask(new Pathing2((Task2) null, 1, false, spacingY * 676082741),
                            1800998233 * spacingX));
                    l.add(new DelayFadeTask(new FadeOutTask((Task2) null, 0, false, 323225485 * anchorY),
                            anchorX * 1361232359));
                    actions.add(new ConcurrentMidiTask((Task2) null, l));
                    // activeItems must hold at least two entries here, or get throws
                    // IndexOutOfBoundsException. Slot 0 then takes the second selected request,
                    // and slot 1 takes the entry that was in slot 0.
                    if (activeItems.get(0) != null && activeItems.get(1) != null) {
                        MidiJingleRequest request = (MidiJingleRequest) activeItems.get(0);
                        activeItems.set(0, selectedItems.get(1));
                        activeItems.set(1, request);
                    }
                }
            }
        }
    }

    public static void notifyOptional(Callback callback, boolean status) {
        if (callback == null) {
            callback.setUseClientMode(status);
            return;
        }
    }

    public static void clearActive() {
        activeItems.clear();
    }

    /**
     * With no active requests nothing happens. Otherwise each active request has looping, paused,
     * ready and ended cleared, its archive set to context, its priority set to priority times a
     * constant and its volume set to 0. The same objects are collected into a new list and passed
     * to EntryOrderComparator.populateQueues with the four timing values. Entries must be
     * non-null, because each is written without a check.
     */
    public static void resetAndRebuild(Archive context, int priority) {
        if (activeItems.isEmpty()) {
            return;
        }
        ArrayList l = new ArrayList();
        for (MidiJingleRequest request : (ArrayList<MidiJingleRequest>) activeItems) {
            request.looping = false;
            request.paused = false;
            request.ready = false;
            request.ended = false;
            request.archive = context;
            request.priority = priority * 740544641;
            request.volume = 0.0F;
            l.add(request);
        }
        EntryOrderComparator.populateQueues(l, anchorX * -1818525253, anchorY * 323225485, spacingX * 737067161,
                spacingY * -1377246801, false, 219014681);
    }

    public static boolean isFirstTargeted(int archiveId) {
        if (!activeItems.isEmpty()) {
            MidiJingleRequest first = (MidiJingleRequest) activeItems.get(0);
            return first == null ? false : (archiveId == 1779416531 * first.archiveId ? true : false);
        } else {
            return false;
        }
    }

    public static void replaceActiveItems(ArrayList newItems, int x, int y, int width, int height) {
        activeItems.clear();
        activeItems.addAll(newItems);
        MapRegionView.setMapState(x, y, width, height, -1385889941);
    }

    /**
     * Returns state.count multiplied by a fixed constant.
     */
    public static int getSlot(ConfigState state) {
        return 1523990347 * state.count;
    }

    public static void dropListener(PixelCanvas listener) {
        listeners.remove(listener);
    }

    public static void setActiveItemsAt(ArrayList newItems, int x, int y, int width, int height) {
        activeItems.clear();
        activeItems.addAll(newItems);
        MapRegionView.setMapState(x, y, width, height, -1486542992);
    }

    public static void setActiveItemsOnce(ArrayList newItems, int x, int y, int width, int height) {
        activeItems.clear();
        activeItems.addAll(newItems);
        MapRegionView.setMapState(x, y, width, height, 240710883);
    }

    public static void setActiveItemsLater(ArrayList newItems, int x, int y, int width, int height) {
        activeItems.clear();
        activeItems.addAll(newItems);
        MapRegionView.setMapState(x, y, width, height, 1633031501);
    }

    /**
     * With releaseAll, each non-null selected request is stopped at once and reported to all
     * listeners, as in dispatchAndClear, and then the list is emptied. Without it, stopping takes
     * two calls. A request not yet ended is only marked as ended and kept, while one already ended
     * is stopped and removed without telling the listeners. Null entries are removed in this mode.
     */
    static void flushSelection(boolean releaseAll) {
        if (releaseAll) {
            Iterator requestIterator = selectedItems.iterator();
            while (requestIterator.hasNext()) {
                MidiJingleRequest request = (MidiJingleRequest) requestIterator.next();
                if (null == request) {
                    continue;
                }
                request.instrument.reset(1467289554);
                request.instrument.release((byte) -51);
                Counted.applyInstance(request.instrument, 0, -1735481937);
                request.instrument.position = 0;
                int arch = request.archiveId * 1779416531;
                int seq = 909942113 * request.sequence;
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    PixelCanvas emitter = (PixelCanvas) listenerIterator.next();
                    emitter.drawSprite(arch, seq, 1894912170);
                }
            }
            selectedItems.clear();
        } else {
            // After each removal, index steps back so that the element which shifted into the slot
            // is examined. For example, [A not ended, null, B ended] marks A and removes the null,
            // so B moves to index 1. B is then stopped and removed, leaving [A], and a second call
            // stops A.
            for (int index = 0; index < selectedItems.size(); ++index) {
                MidiJingleRequest request = (MidiJingleRequest) selectedItems.get(index);
                if (request == null) {
                    selectedItems.remove(index);
                    --index;
                } else if (request.ended) {
                    // The position is lowered by a fixed constant only when position times another
                    // constant is positive.
                    if (request.instrument.position * -1620941067 > 0) {
                        request.instrument.position -= -1450928803;
                    }
                    request.instrument.reset(552771447);
                    request.instrument.release((byte) 255);
                    Counted.applyInstance(request.instrument, 0, -1735481937);
                    selectedItems.remove(index);
                    --index;
                } else {
                    request.ended = true;
                }
            }
        }
    }

    /**
     * Same as flushSelection except for the constants passed to reset and release.
     */
    static void flushSelectionAlt(boolean releaseAll) {
        if (releaseAll) {
            Iterator requestIterator = selectedItems.iterator();
            while (requestIterator.hasNext()) {
                MidiJingleRequest request = (MidiJingleRequest) requestIterator.next();
                if (null == request) {
                    continue;
                }
                request.instrument.reset(1658632724);
                request.instrument.release((byte) -62);
                Counted.applyInstance(request.instrument, 0, -1735481937);
                request.instrument.position = 0;
                int arch = request.archiveId * 1779416531;
                int seq = 909942113 * request.sequence;
                Iterator listenerIterator = listeners.iterator();
                while (listenerIterator.hasNext()) {
                    PixelCanvas emitter = (PixelCanvas) listenerIterator.next();
                    emitter.drawSprite(arch, seq, 1894912170);
                }
            }
            selectedItems.clear();
        } else {
            for (int index = 0; index < selectedItems.size(); ++index) {
                MidiJingleRequest request = (MidiJingleRequest) selectedItems.get(index);
                if (request == null) {
                    selectedItems.remove(index);
                    --index;
                } else if (request.ended) {
                    if (request.instrument.position * -1620941067 > 0) {
                        request.instrument.position -= -1450928803;
                    }
                    request.instrument.reset(1268481601);
                    request.instrument.release((byte) 136);
                    Counted.applyInstance(request.instrument, 0, -1735481937);
                    selectedItems.remove(index);
                    --index;
                } else {
                    request.ended = true;
                }
            }
        }
    }

    /**
     * Requests held as selected. The build, dispatch, swap and flush methods read this list, and
     * the immediate-stop paths empty it.
     */
    public static ArrayList selectedItems;
    /**
     * Written only by the bind-style methods in this class.
     */
    public static ArrayList selectedPair = null;

    public static ArrayList activeItems;
    /**
     * Cleared and refilled with the kept requests on each build call; this class reads it back
     * only through isEmpty.
     */
    public static LinkedList queue;
    /**
     * Ordered task list that the build and dispatch methods rebuild and that swapActiveItems
     * appends to.
     */
    public static ArrayList actions;
    /**
     * Holds the value from setAnchors, already multiplied by a constant. All four timing fields
     * start at 0.
     */
    static int anchorX;
    static int anchorY;
    static int spacingX;
    static int spacingY;
    static {
        queue = new LinkedList();
        // Capacity 3 only sets the starting size; the lists grow as needed.
        selectedItems = new ArrayList(3);
        activeItems = new ArrayList(3);
        actions = new ArrayList();
        anchorX = 0;
        anchorY = 0;
        spacingX = 0;
        spacingY = 0;
    }
}
