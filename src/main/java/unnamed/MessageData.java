/*
 * Turns a JSON message description into a reusable record of images, text labels, click behaviour
 * and key/value metadata. The apply methods run the same sequence. For kind below 2 they unwrap a
 * "message" object and read arrays of images and labels. Otherwise they read a single "image" and
 * "label", and for kind 2 also an id and priority. They then read an optional "behaviour" and
 * "meta" object. Each section is parsed inside its own try, so a bad section is emptied or reset
 * to defaults while the others keep what they read. The record's lists and maps are never cleared
 * before adding, so one instance gathers entries across calls until reset or clearAll runs.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable record filled in place: helpers add to its lists and maps, and the reset family
 * empties them again so one instance can be reused for the next message.
 */
public class MessageData {
   /**
    * Same value as the literal 2 that the apply methods compare kind against to decide whether
    * "id" and "priority" are read.
    */
   static final int KIND_WITH_ID = 2;
   String id;
   /**
    * Four floats filled from the "clickbounds" entry of a behaviour object; the reset paths write
    * {0, 0, 1, 1} into whichever array is current, because readBehaviour swaps in a new array
    * rather than copying into the old one.
    */
   float[] clickBounds;
   /**
    * Metadata values that are neither integers nor the text "true" or "false", keyed by their JSON
    * name.
    */
   Map stringProps;
   static final int SLOT_LIMIT = 91;
   /**
    * Holds the parsed "priority" multiplied by 927244149 with int wraparound, so the raw field
    * generally differs from the number in the JSON; getPriority and its variants multiply by
    * -1442449187 before returning.
    */
   int priority;
   /**
    * NamedNode entries for integer or boolean behaviour values and NamedOption entries for other
    * strings, in the order JSONObject.getNames returns the keys.
    */
   ArrayList behaviours = new ArrayList();
   /**
    * Integer metadata, with the booleans true and false stored as 1 and 0.
    */
   Map intProps;
   static final int SENTINEL_SIZE = 148;
   /**
    * Taken from the behaviour object's required "endpoint" key; it becomes null whenever behaviour
    * parsing fails or the record is reset.
    */
   String endpoint;
   // The descriptor's text, as CameraProjection.describe reads it; the code fixes no more of it.
   String text;
   /**
    * SceneBuilder entries, one for each image whose "src" formed a valid URL.
    */
   ArrayList images = new ArrayList();
   /**
    * TileRenderer entries, one for each label read from "label" or "labels".
    */
   ArrayList labels;

   String getIdValue() {
      return this.id;
   }

   public static int priorityOf(Model3 model) {
      return 110074615 * model.originX;
   }

   /**
    * Missing or short arrays fall back per slot: [0.2, 0.3] gives {0.2, 0.3, 1, 1}. A missing key,
    * or a value that is not an array, makes getJSONArray throw; the catch then returns {0, 0, 1,
    * 1}. A non-numeric element takes that slot's default, because optDouble does not throw.
    */
   static float[] parseRectOrDefault(JSONObject json, String key) throws JSONException {
      float[] rect = new float[4];

      try {
         JSONArray values = json.getJSONArray(key);
         rect[0] = (float)values.optDouble(0, 0.0D);
         rect[1] = (float)values.optDouble(1, 0.0D);
         rect[2] = (float)values.optDouble(2, 1.0D);
         rect[3] = (float)values.optDouble(3, 1.0D);
         return rect;
      } catch (JSONException e) {
         rect[0] = 0.0F;
         rect[1] = 0.0F;
         rect[2] = 1.0F;
         rect[3] = 1.0F;
         return rect;
      }
   }

   /**
    * Same slot-by-slot parsing and {0, 0, 1, 1} fallback as parseRectOrDefault.
    */
   static float[] parseClickBounds(JSONObject json, String key) throws JSONException {
      float[] rect = new float[4];

      try {
         JSONArray values = json.getJSONArray(key);
         rect[0] = (float)values.optDouble(0, 0.0D);
         rect[1] = (float)values.optDouble(1, 0.0D);
         rect[2] = (float)values.optDouble(2, 1.0D);
         rect[3] = (float)values.optDouble(3, 1.0D);
         return rect;
      } catch (JSONException e) {
         rect[0] = 0.0F;
         rect[1] = 0.0F;
         rect[2] = 1.0F;
         rect[3] = 1.0F;
         return rect;
      }
   }

   /**
    * The constructor leaves clickBounds as {0, 0, 0, 0} from array initialisation, unlike the {0,
    * 0, 1, 1} written by the reset paths.
    */
   MessageData() {
      this.labels = new ArrayList();
      this.endpoint = null;
      this.clickBounds = new float[4];
      this.intProps = new HashMap();
      this.stringProps = new HashMap();
      this.priority = 0;
   }

   /**
    * Same parsing as parseRectOrDefault: absent slots default to 0, 0, 1, 1 in order, and a
    * missing or non-array key yields the full default rectangle.
    */
   static float[] parseFloatRect(JSONObject json, String key) throws JSONException {
      float[] rect = new float[4];

      try {
         JSONArray values = json.getJSONArray(key);
         rect[0] = (float)values.optDouble(0, 0.0D);
         rect[1] = (float)values.optDouble(1, 0.0D);
         rect[2] = (float)values.optDouble(2, 1.0D);
         rect[3] = (float)values.optDouble(3, 1.0D);
         return rect;
      } catch (JSONException e) {
         rect[0] = 0.0F;
         rect[1] = 0.0F;
         rect[2] = 1.0F;
         rect[3] = 1.0F;
         return rect;
      }
   }

   /**
    * Lenient single-label reader: optString and optInt return "" and 0 for absent keys instead of
    * throwing. A label object without "text" or "font" is still added with those defaults.
    */
   void addLabelChecked(JSONObject json, int check) throws JSONException {
      try {
         TileRenderer label = new TileRenderer(this);
         label.label = json.optString("text");
         label.seed = CollisionMap2.parseAlignment(json.optString("align_x"), -403414117) * -1197305995;
         label.phase = CollisionMap2.parseAlignment(json.optString("align_y"), 1969189666) * 1564088673;
         label.state = json.optInt("font") * 760497767;
         label.colors = ActionHandler.getFloatArray(json, "placement", -302886017);
         this.labels.add(label);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.ao(" + ')');
      }
   }

   /**
    * Restores the record to its empty state: every list and map is cleared and clickBounds becomes
    * {0, 0, 1, 1}. The apply methods call this when a kind below 2 has no readable "message"
    * object.
    */
   void reset(int check) {
      try {
         this.endpoint = null;
         this.clickBounds[0] = 0.0F;
         this.clickBounds[1] = 0.0F;
         this.clickBounds[2] = 1.0F;
         this.clickBounds[3] = 1.0F;
         this.behaviours.clear();
         this.images.clear();
         this.labels.clear();
         this.intProps.clear();
         this.stringProps.clear();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.as(" + ')');
      }
   }

   /**
    * Reads a behaviour object into endpoint, clickBounds and behaviours; a null object leaves
    * everything untouched. Entries are appended to behaviours, so a second call adds to the first
    * call's list.
    */
   void readBehaviour(JSONObject json, int check) throws JSONException {
      try {
         if (json == null) {
            if (check >= -300662874) {
               return;
            }

            return;
         }

         // Replaces the whole array before "endpoint" is read, so if "endpoint" is missing the new
         // click bounds stay in place while the exception leaves the method.
         this.clickBounds = ActionHandler.getFloatArray(json, "clickbounds", -302886017);
         this.endpoint = json.getString("endpoint");
         // getNames returns null for an empty object, but json.length() is then 0, so the loop
         // never touches names.
         String[] names = JSONObject.getNames(json);

         for(int i = 0; i < json.length(); ++i) {
            // The apply methods pass check values below -300662874, so these guards do not fire on
            // their calls.
            if (check >= -300662874) {
               throw new IllegalStateException();
            }

            // The two keys already consumed above are skipped so they do not also become behaviour
            // entries.
            if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
               if (check >= -300662874) {
                  throw new IllegalStateException();
               }

               // Integer-readable values become NamedNode entries; anything getInt cannot read
               // falls to the string attempt below.
               try {
                  int value = json.getInt(names[i]);
                  this.behaviours.add(new NamedNode(this, names[i], value));
               } catch (Exception e) {
                  try {
                     // The strings "true" and "false" become NamedNode values 1 and 0, for example
                     // {"loop": "true"} adds a node named loop with 1. Any other string becomes a
                     // NamedOption. Values that can be read neither as int nor as string are
                     // dropped silently.
                     String text = json.getString(names[i]);
                     if (text.equals("true")) {
                        if (check >= -300662874) {
                           throw new IllegalStateException();
                        }

                        this.behaviours.add(new NamedNode(this, names[i], 1));
                        continue;
                     }

                     if (text.equals("false")) {
                        if (check >= -300662874) {
                           throw new IllegalStateException();
                        }

                        this.behaviours.add(new NamedNode(this, names[i], 0));
                        continue;
                     }

                     this.behaviours.add(new NamedOption(this, names[i], text));
                  } catch (Exception e2) {
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.av(" + ')');
      }
   }

   /**
    * Adds one image from an object with a "src" URL and optional "placement". A malformed URL
    * skips the image silently, but a missing "src" throws out of the method.
    */
   void addImage(JSONObject json, ImageLoader loader) throws JSONException {
      try {
         SceneBuilder image = new SceneBuilder(this);
         // The image's layer comes from the loader's request for the URL; what the loader does
         // with it is its own concern.
         image.widgetLayer = loader.request(new URL(json.getString("src")), -836936529);
         image.colorBuffer = ActionHandler.getFloatArray(json, "placement", -302886017);
         this.images.add(image);
      } catch (MalformedURLException e) {
      }

   }

   /**
    * Adds one image for each array element. A null array is a no-op. A malformed "src" skips only
    * that element, while a non-object element or a missing "src" throws and stops the loop with
    * earlier images already added.
    */
   void loadImageList(JSONArray array, ImageLoader loader) throws JSONException {
      if (array == null) {
         return;
      }

      for(int i = 0; i < array.length(); ++i) {
         try {
            JSONObject entry = array.getJSONObject(i);
            SceneBuilder image = new SceneBuilder(this);
            image.widgetLayer = loader.request(new URL(entry.getString("src")), 1839884783);
            image.colorBuffer = ActionHandler.getFloatArray(entry, "placement", -302886017);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
      }

   }

   /**
    * Same per-element behaviour as loadImageList: a malformed URL is skipped, and other JSON
    * errors stop the loop and propagate.
    */
   void loadImages(JSONArray array, ImageLoader loader) throws JSONException {
      if (array == null) {
         return;
      }

      for(int i = 0; i < array.length(); ++i) {
         try {
            JSONObject entry = array.getJSONObject(i);
            SceneBuilder image = new SceneBuilder(this);
            image.widgetLayer = loader.request(new URL(entry.getString("src")), -1422522555);
            image.colorBuffer = ActionHandler.getFloatArray(entry, "placement", -302886017);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
      }

   }

   /**
    * Splits an object's entries into the two property maps. {"w": 3, "loop": true, "name": "x"}
    * gives intProps w=3 and loop=1, and stringProps name="x". Maps are not cleared first, so a key
    * repeats by overwriting the value from an earlier call.
    */
   void readProperties(JSONObject json) throws JSONException {
      String[] names = JSONObject.getNames(json);

      for(int i = 0; i < json.length(); ++i) {
         try {
            // getInt truncates numeric values, so 2.7 is stored as 2.
            int value = json.getInt(names[i]);
            this.intProps.put(names[i], value);
         } catch (Exception e) {
            try {
               // optString turns any non-null value into text, so booleans reach the "true" and
               // "false" checks and nested values land in stringProps as their JSON text.
               String text = json.optString(names[i]);
               if (text.equals("true")) {
                  this.intProps.put(names[i], 1);
               } else if (text.equals("false")) {
                  this.intProps.put(names[i], 0);
               } else {
                  this.stringProps.put(names[i], text);
               }
            } catch (Exception e2) {
            }
         }
      }

   }

   /**
    * Maps alignment words to indices: "centre" is 1, "bottom" and "right" are 2, and anything
    * else, including "left" and "top", is 0.
    */
   static int parseAlignmentAlt(String value) {
      if (value.equals("centre")) {
         return 1;
      } else if (value.equals("bottom")) {
         return 2;
      } else {
         return value.equals("right") ? 2 : 0;
      }
   }

   /**
    * Same mapping as parseAlignmentAlt: "centre" gives 1, "bottom" or "right" gives 2, and every
    * other word gives 0.
    */
   static int parseAlignment(String value) {
      if (value.equals("centre")) {
         return 1;
      } else if (value.equals("bottom")) {
         return 2;
      } else {
         return value.equals("right") ? 2 : 0;
      }
   }

   /**
    * Static form of readProperties writing into the given record: integers and booleans go to
    * intProps, other values go to stringProps as text.
    */
   public static void parseProperties(MessageData message, JSONObject json) throws JSONException {
      if (message == null) {
         message.getPriority();
      }

      String[] names = JSONObject.getNames(json);

      for(int i = 0; i < json.length(); ++i) {
         try {
            int value = json.getInt(names[i]);
            message.intProps.put(names[i], value);
         } catch (Exception e) {
            try {
               String text = json.optString(names[i]);
               if (text.equals("true")) {
                  message.intProps.put(names[i], 1);
               } else if (text.equals("false")) {
                  message.intProps.put(names[i], 0);
               } else {
                  message.stringProps.put(names[i], text);
               }
            } catch (Exception e2) {
            }
         }
      }

   }

   /**
    * Strict label-array reader: getString and getInt throw on a missing "text", "align_x",
    * "align_y" or "font". A bad element stops the loop with earlier labels already added.
    */
   void addLabels(JSONArray array) throws JSONException {
      if (null == array) {
         return;
      }

      for(int i = 0; i < array.length(); ++i) {
         JSONObject entry = array.getJSONObject(i);
         TileRenderer label = new TileRenderer(this);
         label.label = entry.getString("text");
         label.seed = CollisionMap2.parseAlignment(entry.getString("align_x"), -343794690) * -1197305995;
         label.phase = CollisionMap2.parseAlignment(entry.getString("align_y"), -882307344) * 1564088673;
         label.state = entry.getInt("font") * 760497767;
         label.colors = ActionHandler.getFloatArray(entry, "placement", -302886017);
         this.labels.add(label);
      }

   }

   /**
    * Runs the full apply sequence. It returns false only when a kind below 2 lacks a readable
    * "message" object, and true otherwise, even if every section failed and was emptied. Any
    * throwable from the outer block is rethrown unchanged through sneakyThrow.
    */
   public static boolean applyMessageSafe(MessageData message, JSONObject json, int kind, ImageLoader loader) {
      try {
         if (message == null) {
            message.readBehaviour(json, kind);
         }

         // For kind 2 or above the top-level object itself holds "image", "label", "behaviour",
         // "meta", "id" and "priority".
         JSONObject body = json;
         if (kind < 2) {
            try {
               // A null json also lands in this catch, since the NullPointerException is an
               // Exception, so it resets and returns false.
               body = json.getJSONObject("message");
            } catch (Exception e) {
               message.reset(-1689639634);
               return false;
            }

            try {
               // On any failure the catch empties the whole images list, including images added by
               // earlier calls on the same record, not only those from this array.
               readImages(message, body.getJSONArray("images"), loader, 2073090255);
            } catch (Exception e) {
               message.images.clear();
            }

            try {
               message.readLabels(body.getJSONArray("labels"), -1175415419);
            } catch (Exception e) {
               message.labels.clear();
            }
         } else {
            try {
               // Single-image form: one "image" object instead of an "images" array. A failure
               // clears the whole images list in the same way.
               readImage(message, body.getJSONObject("image"), loader, 1850419702);
            } catch (Exception e) {
               message.images.clear();
            }

            try {
               message.addLabelChecked(body.getJSONObject("label"), 795262198);
            } catch (Exception e) {
               message.labels.clear();
            }
         }

         try {
            // A missing "behaviour" key or a missing "endpoint" resets only the behaviour fields;
            // images, labels and metadata keep what was read.
            message.readBehaviour(body.getJSONObject("behaviour"), -2107362531);
         } catch (Exception e) {
            message.endpoint = null;
            message.clickBounds[0] = 0.0F;
            message.clickBounds[1] = 0.0F;
            message.clickBounds[2] = 1.0F;
            message.clickBounds[3] = 1.0F;
            message.behaviours.clear();
         }

         try {
            // Metadata is optional: an absent or non-object "meta" skips this step and leaves both
            // maps as they were. Only a failure inside readMeta clears them.
            if (null != body.optJSONObject("meta")) {
               message.readMeta(body.getJSONObject("meta"), 313451649);
            }
         } catch (Exception e) {
            message.intProps.clear();
            message.stringProps.clear();
         }

         // Only kind exactly 2 reads an id and priority; kinds above 2 share the single-image
         // layout but skip this step.
         if (2 == kind) {
            try {
               // id is assigned before the priority is parsed, so a missing or non-numeric
               // "priority" string leaves the new id with the old priority.
               message.id = body.getString("id");
               message.priority = Integer.parseInt(body.getString("priority")) * 927244149;
            } catch (Exception e) {
            }
         }

         return true;
      } catch (Throwable e) {
         // sneakyThrow always throws; the throw keyword only tells the compiler this path ends.
         throw sneakyThrow(e);
      }
   }

   /**
    * Same apply sequence as applyMessageSafe, with the same false-only-for-a-missing-message
    * result and the same rethrow path through sneakyThrow.
    */
   public static boolean applyMessageChecked(MessageData message, JSONObject json, int kind, ImageLoader loader) {
      try {
         if (message == null) {
            message.addImage(json, loader);
         }

         JSONObject body = json;
         if (kind < 2) {
            try {
               body = json.getJSONObject("message");
            } catch (Exception e) {
               message.reset(161135170);
               return false;
            }

            try {
               readImages(message, body.getJSONArray("images"), loader, 650157435);
            } catch (Exception e) {
               message.images.clear();
            }

            try {
               message.readLabels(body.getJSONArray("labels"), 190378588);
            } catch (Exception e) {
               message.labels.clear();
            }
         } else {
            try {
               readImage(message, body.getJSONObject("image"), loader, 343693741);
            } catch (Exception e) {
               message.images.clear();
            }

            try {
               message.addLabelChecked(body.getJSONObject("label"), -916429672);
            } catch (Exception e) {
               message.labels.clear();
            }
         }

         try {
            message.readBehaviour(body.getJSONObject("behaviour"), -393213665);
         } catch (Exception e) {
            message.endpoint = null;
            message.clickBounds[0] = 0.0F;
            message.clickBounds[1] = 0.0F;
            message.clickBounds[2] = 1.0F;
            message.clickBounds[3] = 1.0F;
            message.behaviours.clear();
         }

         try {
            if (null != body.optJSONObject("meta")) {
               message.readMeta(body.getJSONObject("meta"), 313451649);
            }
         } catch (Exception e) {
            message.intProps.clear();
            message.stringProps.clear();
         }

         if (2 == kind) {
            try {
               message.id = body.getString("id");
               message.priority = Integer.parseInt(body.getString("priority")) * 927244149;
            } catch (Exception e) {
            }
         }

         return true;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Same apply sequence as applyJson, on an explicit record. A RuntimeException escaping the
    * sections is wrapped by FriendsManager.wrapException instead of being rethrown unchanged.
    */
   public static boolean applyMessage(MessageData message, JSONObject json, int kind, ImageLoader loader, int check) {
      if (message == null) {
         message.applyJson(json, kind, loader, kind);
      }

      try {
         JSONObject body = json;
         if (kind < 2) {
            // Values of check at or below -1587493841 throw here, for kinds below 2, before any
            // parsing; the exception is then wrapped by the outer catch.
            if (check <= -1587493841) {
               throw new IllegalStateException();
            }

            try {
               body = json.getJSONObject("message");
            } catch (Exception e) {
               message.reset(149016981);
               return false;
            }

            try {
               readImages(message, body.getJSONArray("images"), loader, 409984808);
            } catch (Exception e) {
               message.images.clear();
            }

            try {
               message.readLabels(body.getJSONArray("labels"), 395359942);
            } catch (Exception e) {
               message.labels.clear();
            }
         } else {
            try {
               readImage(message, body.getJSONObject("image"), loader, 1465705489);
            } catch (Exception e) {
               message.images.clear();
            }

            try {
               message.addLabelChecked(body.getJSONObject("label"), -1131248054);
            } catch (Exception e) {
               message.labels.clear();
            }
         }

         try {
            message.readBehaviour(body.getJSONObject("behaviour"), -1767813768);
         } catch (Exception e) {
            message.endpoint = null;
            message.clickBounds[0] = 0.0F;
            message.clickBounds[1] = 0.0F;
            message.clickBounds[2] = 1.0F;
            message.clickBounds[3] = 1.0F;
            message.behaviours.clear();
         }

         try {
            if (null != body.optJSONObject("meta")) {
               // This guard throws inside the meta try block, so it is caught there and ends in
               // both property maps being cleared rather than propagating.
               if (check <= -1587493841) {
                  throw new IllegalStateException();
               }

               message.readMeta(body.getJSONObject("meta"), 313451649);
            }
         } catch (Exception e) {
            message.intProps.clear();
            message.stringProps.clear();
         }

         if (2 == kind) {
            try {
               message.id = body.getString("id");
               message.priority = Integer.parseInt(body.getString("priority")) * 927244149;
            } catch (Exception e) {
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.ax(" + ')');
      }
   }

   /**
    * Instance form of the apply sequence. It returns false and resets the record when a kind below
    * 2 has no "message" object, and true otherwise. Section failures empty only the affected
    * section.
    */
   boolean applyJson(JSONObject json, int kind, ImageLoader loader, int check) {
      try {
         JSONObject body = json;
         if (kind < 2) {
            // check at or below -1587493841 raises an exception here for kinds below 2; it is
            // wrapped and thrown before anything is read.
            if (check <= -1587493841) {
               throw new IllegalStateException();
            }

            try {
               body = json.getJSONObject("message");
            } catch (Exception e) {
               this.reset(149016981);
               return false;
            }

            try {
               readImages(this, body.getJSONArray("images"), loader, 409984808);
            } catch (Exception e) {
               this.images.clear();
            }

            try {
               readLabels(body.getJSONArray("labels"), 395359942);
            } catch (Exception e) {
               this.labels.clear();
            }
         } else {
            try {
               readImage(this, body.getJSONObject("image"), loader, 1465705489);
            } catch (Exception e) {
               this.images.clear();
            }

            try {
               this.addLabelChecked(body.getJSONObject("label"), -1131248054);
            } catch (Exception e) {
               this.labels.clear();
            }
         }

         try {
            this.readBehaviour(body.getJSONObject("behaviour"), -1767813768);
         } catch (Exception e) {
            this.endpoint = null;
            this.clickBounds[0] = 0.0F;
            this.clickBounds[1] = 0.0F;
            this.clickBounds[2] = 1.0F;
            this.clickBounds[3] = 1.0F;
            this.behaviours.clear();
         }

         try {
            if (null != body.optJSONObject("meta")) {
               // Inside the meta try, so a low check clears intProps and stringProps instead of
               // escaping the method.
               if (check <= -1587493841) {
                  throw new IllegalStateException();
               }

               this.readMeta(body.getJSONObject("meta"), 313451649);
            }
         } catch (Exception e) {
            this.intProps.clear();
            this.stringProps.clear();
         }

         if (2 == kind) {
            try {
               this.id = body.getString("id");
               this.priority = Integer.parseInt(body.getString("priority")) * 927244149;
            } catch (Exception e) {
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.ax(" + ')');
      }
   }

   /**
    * Returns the endpoint from the last successful behaviour read, or null after a reset or a
    * failed behaviour section.
    */
   String getEndpoint(int check) {
      try {
         return this.endpoint;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.ae(" + ')');
      }
   }

   /**
    * Returns the id read for kind 2 messages; it is null until such a message has been applied,
    * and a reset does not clear it.
    */
   public static String idOf(MessageData message, int check) {
      if (message == null) {
         return message.getEndpoint(check);
      }

      try {
         return message.id;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.ae(" + ')');
      }
   }

   /**
    * Converts the stored priority back by multiplying with -1442449187 in int arithmetic; the
    * field should be read through this rather than directly.
    */
   int getPriority() {
      return this.priority * -1442449187;
   }

   /**
    * Single-image reader whose RuntimeExceptions are wrapped with a location tag; anything else,
    * including a JSONException for a missing "src", passes through sneakyThrow unchanged.
    */
   void readImageChecked(JSONObject json, ImageLoader loader, int check) {
      try {
         try {
            try {
               SceneBuilder image = new SceneBuilder(this);
               image.widgetLayer = loader.request(new URL(json.getString("src")), -370236773);
               image.colorBuffer = ActionHandler.getFloatArray(json, "placement", -302886017);
               this.images.add(image);
            } catch (MalformedURLException e) {
            }

         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mc.al(" + ')');
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Static single-image reader used by the apply methods for kind 2 or above. A malformed URL is
    * ignored and no image is added, while a missing "src" throws, which the callers answer by
    * clearing images.
    */
   public static void readImage(MessageData message, JSONObject json, ImageLoader loader, int check) throws JSONException {
      if (message == null) {
         message.readImageChecked(json, loader, check);
      }

      try {
         try {
            SceneBuilder image = new SceneBuilder(message);
            image.widgetLayer = loader.request(new URL(json.getString("src")), -370236773);
            image.colorBuffer = ActionHandler.getFloatArray(json, "placement", -302886017);
            message.images.add(image);
         } catch (MalformedURLException e) {
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.al(" + ')');
      }
   }

   /**
    * Static form of clearAll: every list and map is emptied and clickBounds becomes {0, 0, 1, 1};
    * id and priority keep their values.
    */
   public static void resetState(MessageData message) {
      if (message == null) {
         message.getIdValue();
      }

      message.endpoint = null;
      message.clickBounds[0] = 0.0F;
      message.clickBounds[1] = 0.0F;
      message.clickBounds[2] = 1.0F;
      message.clickBounds[3] = 1.0F;
      message.behaviours.clear();
      message.images.clear();
      message.labels.clear();
      message.intProps.clear();
      message.stringProps.clear();
   }

   /**
    * Array form of addImage: a null array is a no-op, each valid entry adds one image, and a
    * malformed URL skips just that entry.
    */
   void addImages(JSONArray array, ImageLoader loader) throws JSONException {
      if (array == null) {
         return;
      }

      for(int i = 0; i < array.length(); ++i) {
         try {
            JSONObject entry = array.getJSONObject(i);
            SceneBuilder image = new SceneBuilder(this);
            image.widgetLayer = loader.request(new URL(entry.getString("src")), 1559471167);
            image.colorBuffer = ActionHandler.getFloatArray(entry, "placement", -302886017);
            this.images.add(image);
         } catch (MalformedURLException e) {
         }
      }

   }

   /**
    * Splits the "meta" object into intProps and stringProps like readProperties. Every call in
    * this class passes 313451649, so the check guards pass. Existing entries with the same key are
    * overwritten and other keys remain.
    */
   void readMeta(JSONObject json, int check) throws JSONException {
      try {
         String[] names = JSONObject.getNames(json);

         for(int i = 0; i < json.length(); ++i) {
            // Any other check value throws on the first entry, so an empty meta object is accepted
            // whatever check is.
            if (check != 313451649) {
               throw new IllegalStateException();
            }

            try {
               int value = json.getInt(names[i]);
               this.intProps.put(names[i], value);
            } catch (Exception e) {
               try {
                  String text = json.optString(names[i]);
                  if (text.equals("true")) {
                     if (check != 313451649) {
                        return;
                     }

                     this.intProps.put(names[i], 1);
                  } else if (text.equals("false")) {
                     if (check != 313451649) {
                        throw new IllegalStateException();
                     }

                     this.intProps.put(names[i], 0);
                  } else {
                     this.stringProps.put(names[i], text);
                  }
               } catch (Exception e2) {
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.ak(" + ')');
      }
   }

   /**
    * Static image-array reader used by the apply methods for kinds below 2; each element must be
    * an object with a "src" key, and entries with a malformed URL are skipped.
    */
   public static void readImages(MessageData message, JSONArray array, ImageLoader loader, int check) throws JSONException {
      if (message == null) {
         message.readImagesChecked(array, loader, check);
      }

      try {
         if (array == null) {
            // The apply methods pass check values above 174687789, so a null array simply returns
            // and the loop runs over every element.
            if (check <= 174687789) {
               throw new IllegalStateException();
            }

            return;
         }

         for(int i = 0; i < array.length(); ++i) {
            if (check <= 174687789) {
               return;
            }

            try {
               JSONObject entry = array.getJSONObject(i);
               SceneBuilder image = new SceneBuilder(message);
               image.widgetLayer = loader.request(new URL(entry.getString("src")), 2064571210);
               image.colorBuffer = ActionHandler.getFloatArray(entry, "placement", -302886017);
               message.images.add(image);
            } catch (MalformedURLException e) {
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.ap(" + ')');
      }
   }

   /**
    * Lenient static label reader: absent "text" becomes "" and absent "font" becomes 0, so it
    * never fails on a missing key.
    */
   public static void addLabelStatic(MessageData message, JSONObject json) throws JSONException {
      if (message == null) {
         message.getPriorityRaw();
      }

      TileRenderer label = new TileRenderer(message);
      label.label = json.optString("text");
      label.seed = CollisionMap2.parseAlignment(json.optString("align_x"), -511518827) * -1197305995;
      label.phase = CollisionMap2.parseAlignment(json.optString("align_y"), 1302366468) * 1564088673;
      label.state = json.optInt("font") * 760497767;
      label.colors = ActionHandler.getFloatArray(json, "placement", -302886017);
      message.labels.add(label);
   }

   /**
    * Strict label-array reader with the same rules as addLabels: each element needs "text",
    * "align_x", "align_y" and "font", or the loop stops with an exception.
    */
   void addLabelsFromArray(JSONArray array) throws JSONException {
      if (null == array) {
         return;
      }

      for(int i = 0; i < array.length(); ++i) {
         JSONObject entry = array.getJSONObject(i);
         TileRenderer label = new TileRenderer(this);
         label.label = entry.getString("text");
         label.seed = CollisionMap2.parseAlignment(entry.getString("align_x"), 424531972) * -1197305995;
         label.phase = CollisionMap2.parseAlignment(entry.getString("align_y"), -610940641) * 1564088673;
         label.state = entry.getInt("font") * 760497767;
         label.colors = ActionHandler.getFloatArray(entry, "placement", -302886017);
         this.labels.add(label);
      }

   }

   /**
    * Lenient single-label reader: optString and optInt supply "" and 0, so missing keys do not
    * throw.
    */
   void addLabel(JSONObject json) throws JSONException {
      TileRenderer label = new TileRenderer(this);
      label.label = json.optString("text");
      label.seed = CollisionMap2.parseAlignment(json.optString("align_x"), 1278628419) * -1197305995;
      label.phase = CollisionMap2.parseAlignment(json.optString("align_y"), 1643611508) * 1564088673;
      label.state = json.optInt("font") * 760497767;
      label.colors = ActionHandler.getFloatArray(json, "placement", -302886017);
      this.labels.add(label);
   }

   /**
    * Adds one image from "src" and "placement"; a malformed URL adds nothing, but a missing "src"
    * throws a JSONException to the caller.
    */
   void addImageObject(JSONObject json, ImageLoader loader) throws JSONException {
      try {
         SceneBuilder image = new SceneBuilder(this);
         image.widgetLayer = loader.request(new URL(json.getString("src")), -972728175);
         image.colorBuffer = ActionHandler.getFloatArray(json, "placement", -302886017);
         this.images.add(image);
      } catch (MalformedURLException e) {
      }

   }

   /**
    * Strict label-array reader used by the apply methods for kinds below 2. One element lacking a
    * required key throws, and the caller then clears every label.
    */
   void readLabels(JSONArray array, int check) throws JSONException {
      try {
         if (null == array) {
            // The apply methods pass check values above -1257946679, so a null array returns
            // quietly.
            if (check <= -1257946679) {
               throw new IllegalStateException();
            }

            return;
         }

         for(int i = 0; i < array.length(); ++i) {
            JSONObject entry = array.getJSONObject(i);
            TileRenderer label = new TileRenderer(this);
            label.label = entry.getString("text");
            label.seed = CollisionMap2.parseAlignment(entry.getString("align_x"), 1950539108) * -1197305995;
            label.phase = CollisionMap2.parseAlignment(entry.getString("align_y"), 829091196) * 1564088673;
            label.state = entry.getInt("font") * 760497767;
            label.colors = ActionHandler.getFloatArray(entry, "placement", -302886017);
            this.labels.add(label);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.aq(" + ')');
      }
   }

   /**
    * Static behaviour reader with the same rules as readBehaviour: "clickbounds" and "endpoint"
    * are taken first, then other keys become NamedNode or NamedOption entries, and a null object
    * changes nothing.
    */
   public static void parseBehaviour(MessageData message, JSONObject json) throws JSONException {
      if (message == null) {
         message.clearAll();
         return;
      }

      if (json == null) {
         return;
      }

      message.clickBounds = ActionHandler.getFloatArray(json, "clickbounds", -302886017);
      message.endpoint = json.getString("endpoint");
      String[] names = JSONObject.getNames(json);

      // Each key other than the two consumed ones produces at most one behaviour entry, appended
      // after any left from earlier calls.
      for(int i = 0; i < json.length(); ++i) {
         if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
            try {
               int value = json.getInt(names[i]);
               message.behaviours.add(new NamedNode(message, names[i], value));
            } catch (Exception e) {
               try {
                  String text = json.getString(names[i]);
                  if (text.equals("true")) {
                     message.behaviours.add(new NamedNode(message, names[i], 1));
                     continue;
                  }

                  if (text.equals("false")) {
                     message.behaviours.add(new NamedNode(message, names[i], 0));
                     continue;
                  }

                  message.behaviours.add(new NamedOption(message, names[i], text));
               } catch (Exception e2) {
               }
            }
         }
      }

   }

   /**
    * Instance behaviour reader without check guards: integers and the strings "true" and "false"
    * become NamedNode values, other strings become NamedOption, and unreadable values are skipped.
    */
   void applyBehaviour(JSONObject json) throws JSONException {
      if (json == null) {
         return;
      }

      this.clickBounds = ActionHandler.getFloatArray(json, "clickbounds", -302886017);
      this.endpoint = json.getString("endpoint");
      String[] names = JSONObject.getNames(json);

      for(int i = 0; i < json.length(); ++i) {
         if (!names[i].equals("clickbounds") && !names[i].equals("endpoint")) {
            try {
               int value = json.getInt(names[i]);
               this.behaviours.add(new NamedNode(this, names[i], value));
            } catch (Exception e) {
               try {
                  String text = json.getString(names[i]);
                  if (text.equals("true")) {
                     this.behaviours.add(new NamedNode(this, names[i], 1));
                  } else if (text.equals("false")) {
                     this.behaviours.add(new NamedNode(this, names[i], 0));
                  } else {
                     this.behaviours.add(new NamedOption(this, names[i], text));
                  }
               } catch (Exception e2) {
               }
            }
         }
      }

   }

   /**
    * Apply sequence without an outer exception handler; each section's failure is handled by its
    * own catch, and false is returned only for a kind below 2 lacking "message".
    */
   boolean applyMessageInstance(JSONObject json, int kind, ImageLoader loader) {
      JSONObject body = json;
      if (kind < 2) {
         try {
            body = json.getJSONObject("message");
         } catch (Exception e) {
            this.reset(1921332101);
            return false;
         }

         try {
            readImages(this, body.getJSONArray("images"), loader, 1733006283);
         } catch (Exception e) {
            this.images.clear();
         }

         try {
            this.readLabels(body.getJSONArray("labels"), 651814797);
         } catch (Exception e) {
            this.labels.clear();
         }
      } else {
         try {
            readImage(this, body.getJSONObject("image"), loader, 1436513937);
         } catch (Exception e) {
            this.images.clear();
         }

         try {
            this.addLabelChecked(body.getJSONObject("label"), -809677484);
         } catch (Exception e) {
            this.labels.clear();
         }
      }

      try {
         this.readBehaviour(body.getJSONObject("behaviour"), -1334193158);
      } catch (Exception e) {
         this.endpoint = null;
         this.clickBounds[0] = 0.0F;
         this.clickBounds[1] = 0.0F;
         this.clickBounds[2] = 1.0F;
         this.clickBounds[3] = 1.0F;
         this.behaviours.clear();
      }

      try {
         if (null != body.optJSONObject("meta")) {
            this.readMeta(body.getJSONObject("meta"), 313451649);
         }
      } catch (Exception e) {
         this.intProps.clear();
         this.stringProps.clear();
      }

      if (2 == kind) {
         try {
            this.id = body.getString("id");
            this.priority = Integer.parseInt(body.getString("priority")) * 927244149;
         } catch (Exception e) {
         }
      }

      return true;
   }

   /**
    * Returns the id from the last kind 2 message, or null if none has been applied.
    */
   String getId() {
      return this.id;
   }

   /**
    * Array image reader that wraps RuntimeExceptions with a location tag and passes everything
    * else, such as a JSONException, through sneakyThrow.
    */
   void readImagesChecked(JSONArray array, ImageLoader loader, int check) {
      try {
         try {
            if (array == null) {
               if (check <= 174687789) {
                  throw new IllegalStateException();
               }

               return;
            }

            for(int i = 0; i < array.length(); ++i) {
               // check values at or below 174687789 end the loop before the first element, so
               // nothing is added.
               if (check <= 174687789) {
                  return;
               }

               try {
                  JSONObject entry = array.getJSONObject(i);
                  SceneBuilder image = new SceneBuilder(this);
                  image.widgetLayer = loader.request(new URL(entry.getString("src")), 2064571210);
                  image.colorBuffer = ActionHandler.getFloatArray(entry, "placement", -302886017);
                  this.images.add(image);
               } catch (MalformedURLException e) {
               }
            }

         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "mc.ap(" + ')');
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Same splitting as readProperties: numeric values become truncated ints, booleans become 1 or
    * 0, and all other values are stored as text.
    */
   void readPropertyMap(JSONObject json) throws JSONException {
      String[] names = JSONObject.getNames(json);

      for(int i = 0; i < json.length(); ++i) {
         try {
            int value = json.getInt(names[i]);
            this.intProps.put(names[i], value);
         } catch (Exception e) {
            try {
               String text = json.optString(names[i]);
               if (text.equals("true")) {
                  this.intProps.put(names[i], 1);
               } else if (text.equals("false")) {
                  this.intProps.put(names[i], 0);
               } else {
                  this.stringProps.put(names[i], text);
               }
            } catch (Exception e2) {
            }
         }
      }

   }

   /**
    * Empties images, labels, behaviours and both maps, and restores clickBounds to {0, 0, 1, 1};
    * id and priority are not touched.
    */
   void clearAllState() {
      this.endpoint = null;
      this.clickBounds[0] = 0.0F;
      this.clickBounds[1] = 0.0F;
      this.clickBounds[2] = 1.0F;
      this.clickBounds[3] = 1.0F;
      this.behaviours.clear();
      this.images.clear();
      this.labels.clear();
      this.intProps.clear();
      this.stringProps.clear();
   }

   /**
    * Swaps two elements of a typed array in place, picking int, long or object storage from the
    * array's type. Both indices must be in 0 to size minus 1, and equal indices change nothing.
    * For ints {5, 6, 7}, swapping 0 and 2 gives {7, 6, 5}, while indices 1 and 3 reach the
    * RuntimeException.
    */
   public static void swapElements(TypedArray array, int first, int second, byte check) {
      try {
         BufferAccess.check(array, 818837815);
         // With check below 1, as a byte such as 0 gives, none of the guards fire and only the
         // index bounds decide the outcome.
         if (first >= 0) {
            if (check >= 1) {
               throw new IllegalStateException();
            }

            if (second >= 0) {
               if (check >= 1) {
                  return;
               }

               if (first < array.getSize(444202045)) {
                  if (check >= 1) {
                     throw new IllegalStateException();
                  }

                  if (second < array.getSize(2015613678)) {
                     // Equal indices skip the swap but still take the normal return below.
                     if (second != first) {
                        if (check >= 1) {
                           throw new IllegalStateException();
                        }

                        if (CacheWriter.INT == array.type) {
                           if (check >= 1) {
                              return;
                           }

                           int[] ints = array.getInts(-1002066710);
                           int swap = ints[first];
                           ints[first] = ints[second];
                           ints[second] = swap;
                        } else if (CacheWriter.LONG == array.type) {
                           if (check >= 1) {
                              throw new IllegalStateException();
                           }

                           long[] longs = array.getLongArray(2033517635);
                           long swap = longs[first];
                           longs[first] = longs[second];
                           longs[second] = swap;
                        } else {
                           // Any type other than INT or LONG is swapped through the object array
                           // returned by stringsOf.
                           Object[] objects = TypedArray.stringsOf(array, -2120395562);
                           Object swap = objects[first];
                           objects[first] = objects[second];
                           objects[second] = swap;
                        }
                     }

                     return;
                  }

                  if (check >= 1) {
                     return;
                  }
               }
            }
         }

         // Index out of range.
         throw new RuntimeException();
      } catch (RuntimeException e) {
         // The out-of-range exception and any failure of the access calls are wrapped here with a
         // location tag.
         throw FriendsManager.wrapException(e, "mc.av(" + ')');
      }
   }

   /**
    * Full reset of the parsed content; parseBehaviour reaches it only on its null path, and like
    * the other resets it keeps id and priority.
    */
   void clearAll() {
      this.endpoint = null;
      this.clickBounds[0] = 0.0F;
      this.clickBounds[1] = 0.0F;
      this.clickBounds[2] = 1.0F;
      this.clickBounds[3] = 1.0F;
      this.behaviours.clear();
      this.images.clear();
      this.labels.clear();
      this.intProps.clear();
      this.stringProps.clear();
   }

   /**
    * Same conversion as getPriority, with RuntimeExceptions wrapped with a location tag.
    */
   int getPriorityChecked(int check) {
      try {
         return this.priority * -1442449187;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mc.aa(" + ')');
      }
   }

   /**
    * Same conversion as getPriority: the stored field is multiplied by -1442449187 with int
    * wraparound.
    */
   int getPriorityRaw() {
      return this.priority * -1442449187;
   }

   /**
    * Lenient static label reader: missing "text" and "font" become "" and 0. It appends to the
    * record's labels without clearing earlier entries.
    */
   public static void readLabel(MessageData message, JSONObject json) throws JSONException {
      if (message == null) {
         message.readProperties(json);
         return;
      }

      TileRenderer label = new TileRenderer(message);
      label.label = json.optString("text");
      label.seed = CollisionMap2.parseAlignment(json.optString("align_x"), -38973416) * -1197305995;
      label.phase = CollisionMap2.parseAlignment(json.optString("align_y"), -575577566) * 1564088673;
      label.state = json.optInt("font") * 760497767;
      label.colors = ActionHandler.getFloatArray(json, "placement", -302886017);
      message.labels.add(label);
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so no cast happens at runtime and the original throwable is
      // thrown as is. The caller's inference makes T unchecked, so checked exceptions need no
      // throws clause. The RuntimeException return type lets callers write "throw sneakyThrow(e)"
      // so the compiler sees the path end.
      throw (T) thrown;
   }
}
