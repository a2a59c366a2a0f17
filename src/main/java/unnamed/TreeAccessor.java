/*
 * Reads a TreeNode's children, first, last and root, and gives a Component2's db field as its
 * name.
 */
package unnamed;

public interface TreeAccessor {
    TreeNode getChild(int index);

    static String nameOf(Component2 component) {
        return component.db;
    }

    TreeNode getFirst();

    TreeNode getLast();

    TreeNode getRoot();
}
