package unnamed;

// Handlers that run widget scripts, reset scroll state, fire load events and route
// pointer input to widgets.
public class WidgetRenderer2 {
  final Stateful input;
  final Lookup config;
  final RenderSink renderer;
  final Geometry2 viewport = new Geometry2();

  /**
   * Runs the scripts of a group only when that group is loaded; otherwise it does nothing.
   */
  public static void renderStatic(WidgetRenderer2 widgetRenderer, int groupId, ClientStateHolder clock, GameState gameState) {
    if (widgetRenderer == null) {
      widgetRenderer.resetComponentOffsets(groupId, gameState);
    }
    if (!gameState.isGroupLoaded(groupId, 2088203868)) {
      return;
    }
    widgetRenderer.runScripts(gameState.groups[groupId], clock, gameState, -1436784486);
  }

  /**
   * Hands each widget's onLoad script to the renderer as a packet, in array order, then fires the
   * load event. Every path throws IllegalStateException when b is 4.
   */
  void loadGroup(int widgetCount, GameState gameState, byte b) {
    try {
      // -1 means no group: only the load event fires
      if (-1 == widgetCount) {
        if (b == 4) {
          throw new IllegalStateException();
        }
        this.fireWidgetLoaded(widgetCount, gameState);
        return;
      }
      // A group that is not loaded is treated like -1: the load event still fires, but no scripts
      // run.
      if (!gameState.isGroupLoaded(widgetCount, 1719906981)) {
        if (b == 4) {
          throw new IllegalStateException();
        }
        this.fireWidgetLoaded(widgetCount, gameState);
        return;
      }
      Widget2[] widgets = gameState.groups[widgetCount];
      for (int i = 0; i < widgets.length; i++) {
        if (b == 4) {
          throw new IllegalStateException();
        }
        Widget2 widget = widgets[i];
        if (widget.onLoad != null) {
          if (b == 4) {
            throw new IllegalStateException();
          }
          Packet packet = ConfigReader.forWidget(widget, 342572063).bind(widget.onLoad, (byte) -73).toPacket((byte) 127);
          this.renderer.outlineEntity(packet, (byte) 0);
        }
      }
      // The event fires only after every onLoad packet has been passed to the renderer.
      this.fireWidgetLoaded(widgetCount, gameState);
      return;
    } catch (RuntimeException e) {
      // The tag in the wrapped exception identifies this method in error reports.
      throw ExceptionReporter.wrap(e, new StringBuilder().append("ps.av(").append(')').toString());
    }
  }

  /**
   * Sets scrollX and scrollY to zero on every non-null widget of a loaded group. Unloaded groups
   * and null entries are left alone.
   */
  void resetScrollState(int componentCount, GameState gameState, byte b) {
    try {
      if (!gameState.isGroupLoaded(componentCount, 2117666028)) {
        if (b == 49) {
          throw new IllegalStateException();
        }
        return;
      }
      Widget2[] widgets = gameState.groups[componentCount];
      for (int i = 0; i < widgets.length; i++) {
        if (b == 49) {
          throw new IllegalStateException();
        }
        Widget2 widget = widgets[i];
        if (widget == null) {
          if (b == 49) {
            throw new IllegalStateException();
          }
        } else {
          widget.scrollX = 0;
          widget.scrollY = 0;
        }
      }
      return;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("ps.ab(").append(')').toString());
    }
  }

  /**
   * Routes one pointer event to its widget. The event is dropped when it or its model is null.
   */
  public static void handleInput(WidgetRenderer2 widgetRenderer, ObjectSpawn modelObject, GameState gameState, byte b) {
    if (widgetRenderer == null) {
      widgetRenderer.executeScriptAction(modelObject, gameState, b);
    }
    try {
      if (modelObject != null) {
        if (b <= 12) {
          throw new IllegalStateException();
        }
        if (null != modelObject.model) {
          // a child widget must still be in its parent's child list
          if (1904804107 * modelObject.model.childIndex >= 0) {
            if (b <= 12) {
              throw new IllegalStateException();
            }
            Widget2 component = GroupCache.getWidget(gameState, -1345100447 * modelObject.model.parentId, 1881649644);
            if (component == null || component.children == null || 0 == component.children.length) {
              return;
            }
            if (b <= 12) {
              throw new IllegalStateException();
            }
            // An index past the end of the parent's child list is stale, so the event is dropped.
            if (1904804107 * modelObject.model.childIndex >= component.children.length) {
              return;
            }
            // The slot may now hold a different widget, so the check compares identity.
            if (component.children[1904804107 * modelObject.model.childIndex] != modelObject.model) {
              if (b <= 12) {
                throw new IllegalStateException();
              }
              return;
            }
          }
          // Type 11 reacts only to event type 0, and only when the pointer hits the widget.
          if (-148762541 * modelObject.model.type == 11 && 495415313 * modelObject.eventType == 0) {
            if (b <= 12) {
              throw new IllegalStateException();
            }
            if (modelObject.model.hitTest(modelObject.mouseX * -74905893, -1473200623 * modelObject.mouseY, 0, 0, (byte) 0)) {
              if (b <= 12) {
                throw new IllegalStateException();
              }
              widgetRenderer.renderer.drawModel(modelObject.model, (byte) 65);
            }
          } else if (-148762541 * modelObject.model.type == 12) {
            if (b <= 12) {
              throw new IllegalStateException();
            }
            TextEditor editor = Widget2.editorOf(modelObject.model, (byte) 26);
            if (editor != null) {
              if (b <= 12) {
                throw new IllegalStateException();
              }
              if (editor.isActive(-485126797)) {
                if (b <= 12) {
                  throw new IllegalStateException();
                }
                switch (modelObject.eventType * 495415313) {
                  case 0:
                    widgetRenderer.renderer.queueModel(modelObject.model, -1719918906);
                    editor.handleClick(-74905893 * modelObject.mouseX, modelObject.mouseY * -1473200623, widgetRenderer.config.keyState(-972128727).isDown(82, -2089561124), widgetRenderer.config.keyState(-1119881233).isDown(81, -2088885923), -316816922);
                    break;
                  case 1:
                    // Event type 1 falls through into an empty default. Any other event type is
                    // ignored.
                    editor.handleDrag(modelObject.mouseX * -74905893, modelObject.mouseY * -1473200623, -2093095464);
                  default:
                }
              }
            }
          }
          return;
        }
        if (b <= 12) {
          throw new IllegalStateException();
        }
      }
      return;
    } catch (RuntimeException e) {
      throw ExceptionReporter.wrap(e, new StringBuilder().append("ps.az(").append(')').toString());
    }
  }
}
