package unnamed;

/**
 * Each method answers one yes-or-no check on a single character, int code, flag or pair of codes.
 */
public interface InputFilter {

   boolean acceptsChar(char c);

   boolean acceptsPair(int first, int second);

   boolean testChar(char c, byte check);

   boolean testFlag(boolean flag, byte check);

   boolean acceptsCode(int code);

   boolean matchesCode(int code);

   boolean allowsCode(int code);

   boolean matchesChar(char c);

   boolean acceptsFlag(boolean flag);

   boolean handlesCode(int code);

   boolean allowsChar(char c);

   boolean handlesChar(char c);

   boolean checkChar(char c);

   boolean matchesFlag(boolean flag);

   boolean checkCode(int code);

   boolean testCode(int code);

   boolean matchesPair(int first, int second);

   boolean filtersCode(int code);
}
