/*
 * Tracks a target and a next widget, a grab offset, a countdown timer and progress flags, keeping
 * each int in a scaled form that only this class's own setters and getters convert. setup, init or
 * initTargets load both widgets and zero the timer. The target-matching calls compare a widget by
 * reference with target and set ready, targetX and targetY. The next-matching calls compare with
 * next and set active, startValue and endValue. tick or advanceTimer step the timer, and the idle
 * checks release both widgets once it reads zero, while the reset methods restore only the
 * progress fields.
 */
package unnamed;

/**
 * Holds a target and a next Widget2 together with a grab offset, positions, a timer and flags. Each
 * int field is stored multiplied by a constant, and every getter multiplies by a constant again,
 * so read and write these fields only through the methods here.
 */
public class ClientHost {
    // Integer fields hold values scaled by constant multipliers.
    int grabY;
    /**
     * setup and initTargets store this with -1953044171, and startTimeValue, startTimeAlt and
     * getStartTime read it with -416227043; checkStartIdle tests it against zero.
     */
    int grabX;
    /**
     * Zeroed by setup, init and initTargets, lowered by 1010361123 on each tick or advanceTimer,
     * and read with 1111399285. That multiplier is odd, so the product is 0 exactly when the
     * stored value is 0, which the idle checks rely on.
     */
    int timer;
    /**
     * Set by finishOnTarget and the mark methods and cleared only by setup, init, initTargets or
     * the constructor; none of the reset methods clear it.
     */
    boolean finished;
    /**
     * Given a non-null value only through setCurrent; no matching method compares against it, and
     * clearRefs and the reset methods set it back to null.
     */
    Widget2 current;
    /**
     * Compared by reference in offerTarget, submitTarget, acceptTarget, offerTargetOf and
     * finishOnTarget; null means no widget is held, which isEmpty and hasTarget report.
     */
    Widget2 target = null;
    /**
     * Compared by reference in acceptNext, offerNext and offerNextChecked, each of which sets
     * active, startValue and endValue together on a match.
     */
    Widget2 next = null;
    boolean active;
    int startValue;
    int endValue;
    boolean ready;
    int targetX;
    int targetY;
    static client clientInstance;

    /**
     * Stores both widgets and the scaled grab offset, then always restarts the timer at 0 and clears
     * finished, whatever the timer argument holds.
     */
    void setup(Widget2 target2,Widget2 next,int grabX,int grabY,int timer){
        try {
            this.target=target2;
            this.next=next;
            this.grabX=grabX* -1953044171;
            this.grabY=grabY* 2077424443;
            this.timer=0;
            this.finished=false;
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown as whatever FriendsManager.wrapException returns,
            // tagged with a short method label; the same pattern recurs throughout the class.
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ag(").append(')').toString());
        }
    }

    /**
     * Reads targetY, which the target-matching calls write; getDelayScaled and delayOf return the
     * same product. The marker argument does not affect the result.
     */
    public int getDelay(int marker){
        try {
            return this.targetY * 1495555251;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.am(").append(')').toString());
        }
    }

    /**
     * Drops current and next but keeps target, so isEmpty still reports a held widget afterwards;
     * release is the variant that drops target as well.
     */
    public void clearRefs(int marker){
        try {
            this.current=null;
            this.next=null;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.af(").append(')').toString());
        }
    }

    /**
     * Matches by reference against target, not next. On a match it sets finished and stores a and
     * b, scaled, into targetY and grabY.
     */
    public boolean finishOnTarget(Widget2 id,int a,int b,int c){
        try {
            if (id==this.target) {
                this.finished=true;
                this.targetY=a*-1304733521;
                this.grabY=1344385659*b;
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.aa(").append(')').toString());
        }
    }

    /**
     * Drops target and next only. current and the progress fields keep their values, which is why
     * clearAll follows this call with resetProgress.
     */
    public static void release(ClientHost client, int marker){
        if(client==null){
            client.clearRefs(marker);
            return;
        }
        try {
            client.target=null;
            client.next=null;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.af(").append(')').toString());
        }
    }

    /**
     * Ends the drag: no widget is dragged or dropped on, and the progress is back at its defaults,
     * so the next drag starts clean.
     */
    public static void clearAll(ClientHost client,int marker){
        release(client,marker);
        client.resetProgress(marker);
    }

    public static boolean offerTargetOf(ClientHost client,Widget2 id,int a,int b,int c){
        if(client==null){
            return client.finishOnTarget(id,a,a,a);
        }
        try {
            if(id==client.target){
                client.ready=true;
                client.targetX=a* -1304733521;
                client.targetY=1344385659*b;
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.aa(").append(')').toString());
        }
    }

    /**
     * Matches against next only. On a match it sets active and stores fps into startValue and
     * delay into endValue, which read back through getStartValue and getEndValue. Without a match
     * no field changes.
     */
    public boolean acceptNext(Widget2 id,int fps,int delay){
        if(id==this.next){
            this.active=true;
            this.startValue=-1428859773*fps;
            this.endValue=-1452249215*delay;
            return true;
        } else {
            return false;
        }
    }

    public Widget2 currentTarget(){
        return this.target;
    }

    public boolean checkActive(byte b){
        try {
            return this.active;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ah(").append(')').toString());
        }
    }

    /**
     * endValueScaled and endValueRaw read endValue with the same constant, 1396691073, so all
     * three agree.
     */
    public static int getEndValue(ClientHost client,int marker){
        if(client==null){
            client.getTimerEnd(marker);
        }
        try {
            return 1396691073*client.endValue;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ar(").append(')').toString());
        }
    }

    public boolean isReady(int marker){
        try {
            return this.ready;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.at(").append(')').toString());
        }
    }

    public void markFinished(int arg0){
        try {
            this.finished=true;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ai(").append(')').toString());
        }
    }

    public boolean checkReady(int arg0){
        try {
            return this.ready;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ay(").append(')').toString());
        }
    }

    /**
     * offerTarget, submitTarget and acceptTarget make identical writes. Keep them in step if the
     * scaling of targetX or targetY changes.
     */
    public boolean offerTarget(Widget2 id,int a,int b){
        if(id==this.target){
            this.ready=true;
            this.targetX=a*-1304733521;
            this.targetY=1344385659*b;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every startValue reader uses 1763482155. After construction or a reset the field holds
     * 1428859773, which is exactly what the next-matching calls store for an argument of -1
     * (-1428859773 × -1).
     */
    public int getStartValue(int marker){
        try {
            return 1763482155* this.startValue;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ab(").append(')').toString());
        }
    }

    public void markFinishedAlt(){
        this.finished=true;
    }

    /**
     * getSpeedRaw and getSpeed read targetX with the same constant and return the same value.
     */
    public int speedScaled(){
        return -974193073* this.targetX;
    }

    public boolean offerNext(Widget2 id,int a,int b){
        if(id==this.next){
            this.active=true;
            this.startValue=-1428859773*a;
            this.endValue=-1452249215*b;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses -453373639 rather than 1111399285, but both constants are odd, so either product is 0
     * only when the stored timer is 0, and the two idle checks agree. Right after setup the timer
     * is 0, so a call at that point releases target and next.
     */
    public void finishIfIdleAlt(){
        if(0==this.timer*-453373639){
            release(this,-1335442759);
        }
    }

    /**
     * Same step as tick: subtracts 1010361123 from the stored timer with int wraparound. Starting
     * from setup's 0, one call leaves -1010361123 stored, so the idle checks stop releasing until
     * the stored value comes back to 0.
     */
    public static void advanceTimer(ClientHost client,short marker){
        if(client==null){
            client.resetTimer(marker);
            return;
        }
        try {
            client.timer-=1010361123;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ap(").append(')').toString());
        }
    }

    public boolean isActive(){
        return this.active;
    }

    /**
     * getTimerEnd returns the same product. grabY is written by setup, init and initTargets with
     * 2077424443 and by finishOnTarget with 1344385659.
     */
    public int getEndTime(int arg0){
        try {
            return 1787045363*this.grabY;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ab(").append(')').toString());
        }
    }

    public void tick(){
        this.timer-=1010361123;
    }

    /**
     * When the stored timer is 0 it releases target and next, unless marker is -942895993, which
     * throws an IllegalStateException that the catch wraps, with nothing released. A nonzero timer
     * leaves everything unchanged.
     */
    public static void checkIdle(ClientHost client,int marker){
        if(client==null){
            client.checkStartIdle(marker);
        }
        try {
            if(0==client.timer*1111399285){
                if(marker==-942895993){
                    throw new IllegalStateException();
                }
                release(client,-1853660559);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.au(").append(')').toString());
        }
    }

    /**
     * Restores current and the progress fields to the constructor's values; target, next, grabX,
     * grabY, timer and finished are kept. Each default is the stored form of -1: 1304733521 is -1
     * × -1304733521 and -1344385659 is 1344385659 × -1. resetProgress and clearProgress write the
     * same values, so change all of them together.
     */
    public void resetState(){
        this.current=null;
        this.active=false;
        this.startValue=1428859773;
        this.endValue=1452249215;
        this.ready=false;
        this.targetX=1304733521;
        this.targetY=-1344385659;
    }

    public int getTimerEnd(int marker){
        try {
            return 1787045363 * this.grabY;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ar(").append(')').toString());
        }
    }

    public Widget2 getNextAlt(byte b){
        try {
            return this.next;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.av(").append(')').toString());
        }
    }

    public Widget2 getCurrent(){
        return this.current;
    }

    /**
     * The only method that makes current non-null.
     */
    public void setCurrent(Widget2 current,int marker){
        try {
            this.current=current;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ax(").append(')').toString());
        }
    }

    public static Widget2 nextOf(ClientHost client){
        if(client==null){
            return client.currentTarget();
        }
        return client.next;
    }

    public static Widget2 currentOf(ClientHost client,byte marker){
        if(client==null){
            client.getNextAlt(marker);
        }
        try {
            return client.current;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.av(").append(')').toString());
        }
    }

    public int getSpeedRaw(byte b){
        try {
            return -974193073*this.targetX;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ac(").append(')').toString());
        }
    }

    public boolean hasTarget(){
        return null!=this.target;
    }

    /** True while no widget is being dragged. */
    public boolean isEmpty(int marker){
        return null==this.target;
    }

    public int getStartValueRaw(){
        return startValue*1763482155;
    }

    public boolean submitTarget(Widget2 id,int a,int b){
        if(id==this.target){
            this.ready=true;
            this.targetX=a*-1304733521;
            this.targetY=1344385659*b;
            return true;
        } else {
            return false;
        }
    }

    public Widget2 fetchTarget(){
        return this.target;
    }

    /**
     * While a target is held, marker must be above 1432122813, or an IllegalStateException is
     * thrown and wrapped. With no target it returns false whatever the marker.
     */
    public boolean hasTargetFlag(int marker){
        try {
            boolean targetPresent;
            if(null!=this.target){
                if(marker<=1432122813){
                    throw new IllegalStateException();
                }
                targetPresent = true;
            } else {
                targetPresent = false;
            }
            return targetPresent;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.al(").append(')').toString());
        }
    }

    /**
     * getTimerScaled, timerScaledAlt, timerAlt and timerOf compute the same product, 1111399285 ×
     * timer.
     */
    public int getTimer(){
        return timer*1111399285;
    }

    public Widget2 peekTarget(){
        return this.target;
    }

    /**
     * Pairs with the -1953044171 that setup and initTargets use to store grabX.
     */
    public int startTimeValue(){
        return -416227043* this.grabX;
    }

    public int startTimeAlt(){
        return -416227043* this.grabX;
    }

    /**
     * Instance form of release; clearWrapper does the same, and all three leave current untouched.
     */
    public void releaseTargets(){
        this.target=null;
        this.next=null;
    }

    public int getTimerScaled(){
        return 1111399285* this.timer;
    }

    public int startValueScaled(){
        return 1763482155* this.startValue;
    }

    public boolean isActiveAlt(){
        return this.active;
    }

    public Widget2 getNext(int marker){
        try {
            return this.next;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ao(").append(')').toString());
        }
    }

    public int timerScaledAlt(){
        return 1111399285* this.timer;
    }

    public int getDelayScaled(int marker){
        try {
            return 1495555251*this.targetY;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ad(").append(')').toString());
        }
    }

    public int timerAlt(){
        return 1111399285* this.timer;
    }

    public void markDoneAlt(){
        this.finished=true;
    }

    public int endValueScaled(){
        return 1396691073* this.endValue;
    }

    public int startValueAlt(){
        return 1763482155* this.startValue;
    }

    public boolean holdsTarget(){
        return null!=this.target;
    }

    public int endValueRaw(){
        return 1396691073* this.endValue;
    }

    public static int delayOf(ClientHost client,int marker){
        if(client==null){
            client.getStartValue(marker);
        }
        try {
            return client.targetY * 1495555251;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.az(").append(')').toString());
        }
    }

    public int getSpeed(){
        return this.targetX*-974193073;
    }

    public Widget2 readTarget(){
        return this.target;
    }

    public void clearWrapper(){
        this.target=null;
        this.next=null;
    }

    /**
     * Starts with no widgets held and the progress fields at the values the reset methods write.
     * timer is not assigned here, so it keeps Java's default of 0.
     */
    ClientHost(){
        this.grabX=this.grabY=0;
        this.finished=false;
        this.current=null;
        this.active=false;
        this.startValue=1428859773;
        this.endValue=1452249215;
        this.ready=false;
        this.targetX=1304733521;
        this.targetY=-1344385659;
    }

    /**
     * Same as initTargets, except that grabX is scaled by a different constant. Values stored
     * here therefore read back differently through getStartTime.
     */
    void init(Widget2 target,Widget2 next,int grabX,int grabY){
        this.target=target;
        this.next=next;
        this.grabX=grabX*546078366;
        this.grabY=grabY*2077424443;
        this.timer=0;
        this.finished=false;
    }

    /**
     * Writes the same fields with the same constants as setup, so its values read back through
     * startTimeValue and getEndTime the same way.
     */
    void initTargets(Widget2 target,Widget2 next,int grabX,int grabY){
        this.target=target;
        this.next=next;
        this.grabX=grabX*-1953044171;
        this.grabY=grabY*2077424443;
        this.timer=0;
        this.finished=false;
    }

    public void resetProgress(int marker){
        try {
            this.current=null;
            this.active=false;
            this.startValue=1428859773;
            this.endValue=1452249215;
            this.ready=false;
            this.targetX=1304733521;
            this.targetY=-1344385659;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ae(").append(')').toString());
        }
    }

    /**
     * On a match with next, marker must be 1, or an IllegalStateException is thrown and wrapped
     * before any field changes. Without a match the marker is not checked and false is returned.
     */
    public boolean offerNextChecked(Widget2 id,int a,int b,byte marker){
        try {
            if(this.next==id){
                if(marker!=1){
                    throw new IllegalStateException();
                }
                this.active=true;
                this.startValue=-1428859773*a;
                this.endValue=b*-1452249215;
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.as(").append(')').toString());
        }
    }

    public Widget2 getTarget(int marker){
        try {
            return this.target;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.aq(").append(')').toString());
        }
    }

    public int getStartTime(byte marker){
        try {
            return -416227043*this.grabX;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ak(").append(')').toString());
        }
    }

    public static int timerOf(ClientHost client,int marker){
        if(client==null){
            return client.getDelayScaled(marker);
        }
        try {
            return 1111399285*client.timer;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ad(").append(')').toString());
        }
    }

    /**
     * finished is never cleared by the reset methods; only setup, init, initTargets or a new host
     * start it as false.
     */
    public static boolean isFinishedOf(ClientHost client,int marker){
        if(client==null){
            client.checkReady(marker);
        }
        try {
            return client.finished;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ay(").append(')').toString());
        }
    }

    public void finishIfIdle(){
        if(0==this.timer*1111399285){
            release(this,-1074224471);
        }
    }

    public static int getStartValueOf(ClientHost client,int marker){
        if(client==null){
            return client.getDelay(marker);
        }
        try {
            return 1763482155*client.startValue;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.am(").append(')').toString());
        }
    }

    public boolean acceptTarget(Widget2 id,int a,int b){
        if(id==this.target){
            this.ready=true;
            this.targetX=a*-1304733521;
            this.targetY=1344385659*b;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the decoded wordWrap with state and only on a difference stores state scaled and
     * calls relayout. Passing the value already held, for example 2 when wordWrap decodes to 2,
     * skips the relayout.
     */
    public static void updateState(Entity4 holder,int state){
        if(1454813673*holder.wordWrap!=state){
            holder.wordWrap=state*-752011687;
            holder.relayout(-313027783);
        }
    }

    public static boolean hasTargetOf(ClientHost client){
        return null!=client.target;
    }

    public void markCompleted(){
        this.finished=true;
    }

    public Widget2 getNextTarget(){
        return this.next;
    }

    public boolean readyState(){
        return this.ready;
    }

    public boolean hasReadyFlag(){
        return this.ready;
    }

    public void clearProgress(){
        this.current=null;
        this.active=false;
        this.startValue=1428859773;
        this.endValue=1452249215;
        this.ready=false;
        this.targetX=1304733521;
        this.targetY=-1344385659;
    }

    /**
     * Same as checkIdle but tests grabX instead of the timer. Both -1953044171 and 1111399285 are
     * odd, so it releases exactly when setup or initTargets stored a grab offset of 0.
     */
    public void checkStartIdle(int marker){
        try {
            if(0==this.grabX*1111399285){
                if(marker==-942895993){
                    throw new IllegalStateException();
                }
                release(this,-1853660559);
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.au(").append(')').toString());
        }
    }

    /**
     * The timer restart is taken from the stored startValue minus one tick step, not from
     * grabX.
     */
    public void resetTimer(short marker){
        try {
            this.timer=this.startValue-1010361123;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("uw.ap(").append(')').toString());
        }
    }
}
