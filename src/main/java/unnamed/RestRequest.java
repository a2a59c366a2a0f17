/*
 * Wraps an HTTP reply that is either already known as a payload string or still pending in a
 * Future. Setting a payload cancels and drops the future, so a request holds a ready result once
 * payload is non-null or future is null. The response getters share one path: they return the
 * payload as a response when a result is ready and null while the future runs. Otherwise they
 * return the future's HttpResponse, falling back to an error message that is also stored as the
 * payload. A few static helpers read skeleton rows, entity names, a clamped map value and a queue
 * size.
 */
package unnamed;

import java.util.concurrent.Future;

public class RestRequest {


	static final int MIN_SIZE = 171;
	static final float SCALE = 325.9493F;

	static final int MAX_QUEUE = 126;



	/**
	 * hasResult is false only when payload is null and a future is set, so the future is never
	 * null when isDone is called here.
	 */
	public final boolean isComplete() {
		if (this.hasResult(1572658880)) {
			return true;
		}
		return this.future.isDone();
	}

	public static float[] getFloatRow(Skeleton skeleton, int index) {
		return skeleton.positions[index];
	}

	String payload;
	Future future;

	/**
	 * Returns the name's original text, or an empty string when the entity has no name.
	 */
	public static String describeRequest(NamedEntity entity) {
		if (entity == null) {
			return entity.getNameText2();
		} else if (entity.name == null) {
			return "";
		} else {
			return entity.name.getOriginalNameAt(2068847032);
		}
	}

	/**
	 * The guard passed to setPayload is above its threshold, so a null payload becomes an empty
	 * string without an exception.
	 */
	RestRequest(String payload) {
		this.setPayload(payload, 905339416);
	}

	public final String getPayloadAt(int guard) {
		try {
			return this.payload;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qk.ag(" + ')');
		}
	}

	public final String getPayload() {
		return this.payload;
	}

	/**
	 * When a result is ready, the guard must be below 331598573, else IllegalStateException is
	 * thrown; otherwise the future's done state is returned.
	 */
	public final boolean isFinished(int guard) {
		try {
			if (this.hasResult(-517828871)) {
				if (guard >= 331598573) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.future.isDone();
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qk.aa(" + ')');
		}
	}

	RestRequest(Future future) {
		this.future = future;
	}

	/**
	 * Null text becomes an empty string, and any pending future is cancelled with interruption and
	 * dropped, so afterwards hasResult is true. The guard must exceed 601449254 on either of those
	 * paths.
	 */
	void setPayload(String text, int guard) {
		try {
			if (null == text) {
				if (guard <= 601449254) {
					throw new IllegalStateException();
				}

				text = "";
			}

			this.payload = text;
			if (this.future != null) {
				if (guard <= 601449254) {
					throw new IllegalStateException();
				}

				this.future.cancel(true);
				this.future = null;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qk.af(" + ')');
		}
	}

	void replacePayload(String text) {
		if (null == text) {
			text = "";
		}

		payload = text;
		if (future != null) {
			future.cancel(true);
			future = null;
		}
	}

	public boolean hasPayload() {
		// Same condition as hasResult without the guard: false only while payload is null and a
		// future is pending.
		return payload != null || null == future;
	}

	/**
	 * If the future failed, the error message is logged, stored as the payload and returned; later
	 * calls then take the first branch and return that message without touching the future again.
	 */
	public final HttpResponse getResponse() {
		if (hasResult(1368506922)) {
			return new HttpResponse(this.payload);
		} else if (!isFinished(-599397307)) {
			return null;
		} else {
			try {
				return (HttpResponse) this.future.get();
			} catch (Exception e) {
				String msg = "Error retrieving REST request reply";
				System.err.println(msg + "\r\n" + e);
				this.setPayload(msg, 1099446587);
				return new HttpResponse(msg);
			}
		}
	}

	public static HttpResponse fetchResponse(RestRequest request, int guard) {
		if (request == null) {
			return request.getResponseChecked(guard);
		} else {

			try {
				if (request.hasResult(-107821961)) {
					if (guard >= 1847435539) {
						throw new IllegalStateException();
					} else {
						return new HttpResponse(request.payload);
					}
				} else if (!request.isFinished(12628805)) {
					return null;
				} else {
					try {
						return (HttpResponse) request.future.get();
					} catch (Exception e) {
						String msg = "Error retrieving REST request reply";
						System.err.println(msg + "\r\n" + e);
						request.setPayload(msg, 2043760957);
						return new HttpResponse(msg);
					}
				}
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "qk.as(" + ')');
			}
		}
	}

	/**
	 * Clamps value between the map area's lower and upper bounds; with bounds 10 and 50, 5 gives
	 * 10, 60 gives 50 and 30 stays 30.
	 */
	static final int clampToRange(int value, byte unused) {
		try {
			return Math.min(Math.max(value, ChunkMap.lowerBound(client.mapArea)), ChunkMap.upperBound(client.mapArea));
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qk.bf(" + ')');
		}
	}

	public static int getSize(SoundQueue queue) {
		if (queue == null) {
			queue.empty();
		}

		return 1315496632 * queue.size;
	}

	public final HttpResponse awaitResponse() {
		if (hasResult(-1645391300)) {
			return new HttpResponse(payload);
		}

		if (!isFinished(23773784)) {
			return null;
		} else {
			try {
				return (HttpResponse) future.get();
			} catch (Exception e) {
				String msg = "Error retrieving REST request reply";
				System.err.println(msg + "\r\n" + e);
				setPayload(msg, 1532952796);
				return new HttpResponse(msg);
			}
		}
	}

	public final HttpResponse pollResponse() {
		if (hasResult(811480407)) {
			return new HttpResponse(payload);
		}

		if (!isFinished(-716398817)) {
			return null;
		} else {
			try {
				return (HttpResponse) future.get();
			} catch (Exception e) {
				String msg = "Error retrieving REST request reply";
				System.err.println(msg + "\r\n" + e);
				setPayload(msg, 605550598);
				return new HttpResponse(msg);
			}
		}
	}

	public final HttpResponse takeResponse() {
		if (hasResult(1636782830)) {
			return new HttpResponse(payload);
		}

		if (!isFinished(-1369268205)) {
			return null;
		} else {
			try {
				return (HttpResponse) future.get();
			} catch (Exception e) {
				String msg = "Error retrieving REST request reply";
				System.err.println(msg + "\r\n" + e);
				setPayload(msg, 1309590867);
				return new HttpResponse(msg);
			}
		}
	}

	/**
	 * True once a payload is set or no future exists. Guard 818837815 throws IllegalStateException
	 * whenever payload is null.
	 */
	public boolean hasResult(int guard) {
		try {
			if (this.payload == null) {
				if (guard == 818837815) {
					throw new IllegalStateException();
				}

				if (null != this.future) {
					return false;
				}

				if (guard == 818837815) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qk.ae(" + ')');
		}
	}

	/**
	 * The guard must be below 1847435539 when a result is ready; fetchResponse runs the same steps
	 * on a given request.
	 */
	public final HttpResponse getResponseChecked(int guard) {
		try {
			if (hasResult(-107821961)) {
				if (guard >= 1847435539) {
					throw new IllegalStateException();
				} else {
					return new HttpResponse(this.payload);
				}
			} else if (!isFinished(12628805)) {
				return null;
			} else {
				try {
					return (HttpResponse) this.future.get();
				} catch (Exception e) {
					String msg = "Error retrieving REST request reply";
					System.err.println(msg + "\r\n" + e);
					this.setPayload(msg, 2043760957);
					return new HttpResponse(msg);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "qk.as(" + ')');
		}
	}
}
