package com.emc.common.dctm.objects;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts between work item runtime state codes and queue state names, and does bit flag
 * arithmetic.
 */
public final class DfQueueItemEx
{
    /**
     * Each flag is a distinct bit, so flags can be combined with OR.
     */
    public static final int FLAG_READ = 1;
    public static final int FLAG_REJECT = 2;

    public static final String DM_STARTEDWORKITEM = "dm_startedworkitem";
    public static final String DM_DELEGATEDWORKITEM = "dm_delegatedworkitem";
    public static final String DM_TERMINATEWORKFLOW = "dm_terminateworkflow";
    public static final String DM_PSEUDOCOMPLETEDWORKITEM = "dm_pseudocompletedworkitem";

    public static final String MANUAL = "manual";
    public static final String DORMANT = "dormant";
    public static final String ACQUIRED = "acquired";
    public static final String FINISHED = "finished";
    public static final String PAUSED = "paused";
    public static final String DHALTED = "dhalted";
    public static final String AHALTED = "ahalted";
    public static final String PHALTED = "phalted";

    /**
     * Codes -1 to 6 are paired with their names in the two maps below. Both maps must list the
     * same pairs to stay inverse.
     */
    public static final Integer WI_STATE_UNKNOWN = new Integer(-1);
    public static final Integer WI_STATE_DORMANT = new Integer(0);
    public static final Integer WI_STATE_ACQUIRED = new Integer(1);
    public static final Integer WI_STATE_FINISHED = new Integer(2);
    public static final Integer WI_STATE_PAUSED = new Integer(3);
    public static final Integer WI_STATE_DHALTED = new Integer(4);
    public static final Integer WI_STATE_AHALTED = new Integer(5);
    public static final Integer WI_STATE_PHALTED = new Integer(6);

    private static final Map<Integer, String> s_runtime_state = new HashMap<>();
    static
    {
        s_runtime_state.put(WI_STATE_UNKNOWN, "");
        s_runtime_state.put(WI_STATE_DORMANT, DORMANT);
        s_runtime_state.put(WI_STATE_ACQUIRED, ACQUIRED);
        s_runtime_state.put(WI_STATE_FINISHED, FINISHED);
        s_runtime_state.put(WI_STATE_PAUSED, PAUSED);
        s_runtime_state.put(WI_STATE_DHALTED, DHALTED);
        s_runtime_state.put(WI_STATE_AHALTED, AHALTED);
        s_runtime_state.put(WI_STATE_PHALTED, PHALTED);
    };

    private static final Map<String, Integer> s_queue_state = new HashMap<>();
    static
    {
        s_queue_state.put("", WI_STATE_UNKNOWN);
        s_queue_state.put(DORMANT, WI_STATE_DORMANT);
        s_queue_state.put(ACQUIRED, WI_STATE_ACQUIRED);
        s_queue_state.put(FINISHED, WI_STATE_FINISHED);
        s_queue_state.put(PAUSED, WI_STATE_PAUSED);
        s_queue_state.put(DHALTED, WI_STATE_DHALTED);
        s_queue_state.put(AHALTED, WI_STATE_AHALTED);
        s_queue_state.put(PHALTED, WI_STATE_PHALTED);
    };

    // ===========================================
    //
    // QUEUE ITEM METHODS
    //
    // ===========================================
    /**
     * Get the runtime state from queue state attribute
     * 
     * @param queueState
     *            the queue state
     * @return int runtime state
     */
    public static int getRuntimeState(final String queueState)
    {
        // An unknown or null name gives -1, the value of WI_STATE_UNKNOWN. For example, "paused"
        // gives 3.
        int result = WI_STATE_UNKNOWN;

        if (s_queue_state.containsKey(queueState))
        {
            result = s_queue_state.get(queueState).intValue();
        }

        return result;
    }

    public static String getQueueState(final int runtimeState)
    {
        // An unmapped code gives "", the same result as -1. For example, 4 gives "dhalted".
        String result = "";

        final Integer state = new Integer(runtimeState);

        if (s_runtime_state.containsKey(state))
        {
            result = s_runtime_state.get(state);
        }

        return result;
    }

    /**
     * Is the flag is ON or not
     * 
     * @param bitmask
     *            - bitmask
     * @param flag
     *            - flag
     * @return boolean result
     */
    public static boolean isFlagOn(final int bitmask, final int flag)
    {
        // True if any bit of flag is set, so a multi-bit flag does not require all of its bits.
        return ((bitmask & flag) != 0);
    }

    /**
     * Set the flag ON
     * 
     * @param bitmask
     *            - bitmask
     * @param flag
     *            - flag
     * @return int new bitmask with flag ON
     */
    public static int forceFlagOn(int bitmask, final int flag)
    {
        // The compound assignment changes only the local copy, so callers must use the returned
        // value. For example, forceFlagOn(1, FLAG_REJECT) is 3.
        return (bitmask |= flag);
    }

    /**
     * Set the flag OFF
     * 
     * @param bitmask
     *            - bitmask
     * @param flag
     *            - flag
     * @return int new bitmask with flag OFF
     */
    public static int forceFlagOff(int bitmask, final int flag)
    {
        // For example, forceFlagOff(3, FLAG_READ) is 2. Clearing a flag that is not set leaves the
        // mask unchanged.
        return (bitmask &= ~flag);
    }

    /**
     * Set ON if flag is OFF, and set OFF if flag is ON
     * 
     * @param bitmask
     *            - bitmask
     * @param flag
     *            - flag
     * @return int new bitmask with flag toggled
     */
    public static int toggleFlag(int bitmask, final int flag)
    {
        // For example, toggleFlag(2, FLAG_READ) is 3, and toggling again gives 2.
        return (bitmask ^= flag);
    }
}
