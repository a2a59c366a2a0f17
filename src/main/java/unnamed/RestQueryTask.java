/*
 * Waits for a pending REST query and returns its result. Each variant polls the held Cursor with
 * Cursor.isPending every 10 ms, with no timeout, until it is no longer pending, then returns
 * query.fetchResult. An IOException during polling ends the wait with an HttpResponse carrying the
 * error text instead of throwing. call is the Callable entry point and is the only variant that
 * wraps RuntimeExceptions via FriendsManager.wrapException. The static helpers cachedOrNew and
 * setCachedCallback work on shared static state in MapElementDefinition and ClientState.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Waits until a pending REST query is no longer busy and returns its result,
 * or an error response if servicing the query fails.
 */
public class RestQueryTask implements Callable
{

	/** Owning service. */
	final RestService service;

	/** The query being waited on. */
	final Cursor query;

	
	public static int bufferLength(final Request buffer)
	{
        // Throws NullPointerException if buffer or its ids array is null.
        return buffer.ids.length;
	}

	RestQueryTask(RestService request, Cursor query)
	{
		this.service = request;
		this.query = query;
	}

	public Object getResultWhenDone() throws Exception
	{
        // Blocks the calling thread until the cursor stops being pending; the sleep keeps the loop
        // from spinning.
        while (true)
        {
            try
            {
                	if (!Cursor.isPending(query, (byte)-73))
                		break;
                    MapRegion.sleepMillis(10);
            }
            catch(final IOException e)
            {
                // The error is returned rather than thrown, so callers receive a response object
                // whether or not polling succeeds.
                return (Object)new HttpResponse("Error servicing REST query: " + e.getMessage());
            }
        }
        // Reached only after isPending has returned false.
        return (Object)query.fetchResult((short)2617);
	}

	public Object awaitQueryResult() throws Exception
	{
        while (true)
        {
            try
            {
                	if (!Cursor.isPending(query, (byte)-7))
                		break;
                    MapRegion.sleepMillis(10);
            }
            catch(final IOException e)
            {
                return (Object)new HttpResponse("Error servicing REST query: " + e.getMessage());
            }
        }
        return (Object)query.fetchResult((short)2617);
	}
	
	public Object pollResult() throws Exception
	{
        while (true)
        {
            try
            {
                	if (!Cursor.isPending(query, (byte)-56))
                		break;
                    MapRegion.sleepMillis(10);
            }
            catch(final IOException e)
            {
                return (Object)new HttpResponse("Error servicing REST query: " + e.getMessage());
            }
        }
        return (Object)query.fetchResult((short)2617);
	}
	
	
	public static MapElementDefinition cachedOrNew(final int index, final int trigger)
	{
        try
        {
            // Returns the cached element only when index is within the array and its slot is
            // non-null. Otherwise it builds a new MapElementDefinition, which is not stored back
            // into the array; e.g. index -1, or index equal to elements.length, always yields a
            // new instance.
            if (index >= 0)
            {
                if (trigger <= -639341803) throw new IllegalStateException();
                if (index < MapElementDefinition.elements.length)
                {
                    if (trigger <= -639341803) throw new IllegalStateException();
                    if (MapElementDefinition.elements[index] != null)
                    {
                        if (trigger <= -639341803) throw new IllegalStateException();
                        return MapElementDefinition.elements[index];
                    }
                }
            }
            return new MapElementDefinition(index);
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, "qw.af(" + ')');
        }
	}
	
	static void setCachedCallback(final PlayerState cb, final int trigger)
	{
        try
        {
            // Assigns only when cb is a different reference; passing the current playerState
            // leaves it untouched on either branch.
            if (cb == ClientState.playerState)
            {
                if (trigger <= -1177899527) return;
                return;
            }
            ClientState.playerState = cb;
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, "qw.hp(" + ')');
        }
	}
	
	public Object waitForResult() throws Exception
	{
        while (true)
        {
            try
            {
                	if (!Cursor.isPending(query, (byte)-91))
                		break;
                    MapRegion.sleepMillis(10);
            }
            catch(final IOException e)
            {
                return (Object)new HttpResponse("Error servicing REST query: " + e.getMessage());
            }
        }
        return (Object)query.fetchResult((short)2617);
	}
	
	public static Object awaitTaskResult(final RestQueryTask rq) throws Exception
	{
        while (true)
        {
            try
            {
                	// Identical to the instance polling methods but reads the query from the given
                	// task, so rq must be non-null.
                	if (!Cursor.isPending(rq.query, (byte)-51))
                		break;
                    MapRegion.sleepMillis(10);
            }
            catch(final IOException e)
            {
                return (Object)new HttpResponse("Error servicing REST query: " + e.getMessage());
            }
        }
        return (Object)rq.query.fetchResult((short)2617);
	}
	
	
	@Override
	public Object call() throws Exception {
        // The outer try catches only RuntimeException; IOException is handled inside the loop, and
        // other checked exceptions propagate to the executor unchanged.
        try
        {
            while (true)
            {
                try
                {
            	if (!Cursor.isPending(query, (byte)-79))
            		break;
                    MapRegion.sleepMillis(10);
                }
                catch(IOException e)
                {
                    return (Object)new HttpResponse("Error servicing REST query: " + e.getMessage());
                }        
            }
            return query.fetchResult((short)2617);	
        }
        catch (RuntimeException e)
        {
            throw FriendsManager.wrapException(e, "qw.call(" + ')');
        }
    }	

}
