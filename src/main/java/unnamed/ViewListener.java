/*
 * Callback interface for six events on a DefinitionStore, each given a code; onResize also
 * receives an extra int v.
 */
package unnamed;

public interface ViewListener {

	void onOpen(DefinitionStore container, int code);
    
	void onClose(DefinitionStore container, int code);
    
	void onRefresh(DefinitionStore container, int code);
    
	void onFocus(DefinitionStore container, int code);
    
	void onResize(DefinitionStore container, int v, int code);
    
	void onSelect(DefinitionStore container, int code);
    
}
