package unnamed;

public class SafeName implements Comparable {
    String cleanName;
    String rawName;

    public String getRawName() {
        return this.rawName;
    }

    public int compareNames(SafeName other, byte macroFlag) {
        try {
            if (this.cleanName == null) {
                if (macroFlag != 4) {
                    throw new IllegalStateException();
                }
                if (null == other.cleanName) {
                    if (macroFlag != 4) {
                        throw new IllegalStateException();
                    }
                    return 0;
                }
                return 1;
            }
            if (other.cleanName == null) {
                if (macroFlag != 4) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            return this.cleanName.compareTo(other.cleanName);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.aa(" + ')');
        }
    }

    public SafeName(String rawName, TextEnum typeEnum) {
        this.rawName = rawName;
        String tmpClean;
        if (rawName == null) {
            tmpClean = null;
        } else {
            int start = 0;
            int end = rawName.length();

            while (start < end && Base64.isSeparator(rawName.charAt(start), (byte) -122)) {
                ++start;
            }

            while (end > start && Base64.isSeparator(rawName.charAt(end - 1), (byte) -29)) {
                --end;
            }

            int len = end - start;
            int maxLen;
            if (typeEnum == null) {
                maxLen = 12;
            } else if (1891603473 * typeEnum.code == 7) {
                maxLen = 20;
            } else {
                maxLen = 12;
            }
            if (len >= 1 && len <= maxLen) {
                StringBuilder sb = new StringBuilder(len);

                for (int i = start; i < end; ++i) {
                    char c = rawName.charAt(i);
                    boolean accepted;
                    if (Character.isISOControl(c)) {
                        accepted = false;
                    } else if (LocationKey.isAlphanumeric(c, (byte) -10)) {
                        accepted = true;
                    } else {
                        accepted = false;
                        char[] table = CharTables.allowedSymbols;

                        for (int j = 0; j < table.length; ++j) {
                            if (c == table[j]) {
                                accepted = true;
                                break;
                            }
                        }

                        if (!accepted) {
                            table = CharTables.allowedPunctuation;

                            for (int j = 0; j < table.length; ++j) {
                                if (c == table[j]) {
                                    accepted = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (accepted) {
                        char mapped = CharMapper.mapChar(c, (byte) -40);
                        if ('\u0000' != mapped) {
                            sb.append(mapped);
                        }
                    }
                }

                tmpClean = sb.length() == 0 ? null : sb.toString();
            } else {
                tmpClean = null;
            }
        }
        this.cleanName = tmpClean;
    }

    public String getOriginalName() {
        return this.rawName;
    }

    public boolean hasCleanName(short flag) {
        try {
            return null != this.cleanName;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.ae(" + ')');
        }
    }

    public static String cleanNameOf(SafeName name, byte b) {
        if (name == null) {
            name.getRawNameChecked(b);
        }

        try {
            return name.cleanName;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.af(" + ')');
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj instanceof SafeName) {
                SafeName other = (SafeName) obj;
                if (this.cleanName == null) {
                    return other.cleanName == null;
                } else if (other.cleanName == null) {
                    return false;
                } else if (this.hashCode() != other.hashCode()) {
                    return false;
                } else {
                    return this.cleanName.equals(other.cleanName);
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.equals(" + ')');
        }
    }

    @Override
    public int hashCode() {
        try {
            return this.cleanName == null ? 0 : this.cleanName.hashCode();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.hashCode(" + ')');
        }
    }

    @Override
    public String toString() {
        try {
            return this.getOriginalNameAt(36626924);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.toString(" + ')');
        }
    }

    @Override
    public int compareTo(Object obj) {
        try {
            return this.compareNames((SafeName) obj, (byte) 4);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.compareTo(" + ')');
        }
    }

    public boolean isSameName(Object obj) {
        boolean result;
        if (obj instanceof SafeName) {
            SafeName other = (SafeName) obj;
            if (this.cleanName == null) {
                result = other.cleanName == null;
            } else if (null == other.cleanName) {
                result = false;
            } else if (this.hashCode() != other.hashCode()) {
                result = false;
            } else {
                result = this.cleanName.equals(other.cleanName);
            }

            return result;
        } else {
            result = false;
            return result;
        }
    }

    public String getDisplayName() {
        return this.getOriginalNameAt(287585750);
    }

    public boolean isMatchingName(Object obj) {
        boolean result;
        if (obj instanceof SafeName) {
            SafeName other = (SafeName) obj;
            if (this.cleanName == null) {
                result = other.cleanName == null;
            } else if (null == other.cleanName) {
                result = false;
            } else if (this.hashCode() != other.hashCode()) {
                result = false;
            } else {
                result = this.cleanName.equals(other.cleanName);
            }

            return result;
        } else {
            result = false;
            return result;
        }
    }

    public String getOriginalNameAt(int flag) {
        try {
            return this.rawName;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.ag(" + ')');
        }
    }

    public SafeName(String rawName) {
        this.rawName = rawName;
        TextEnum defaultEnum = TextEnum.DEFAULT;
        String tmpClean;
        if (null == rawName) {
            tmpClean = null;
        } else {
            int start = 0;
            int end = rawName.length();

            while (start < end && Base64.isSeparator(rawName.charAt(start), (byte) -121)) {
                ++start;
            }

            while (end > start && Base64.isSeparator(rawName.charAt(end - 1), (byte) -12)) {
                --end;
            }

            int len = end - start;
            int maxLen;
            if (null == defaultEnum) {
                maxLen = 12;
            } else if (1891603473 * defaultEnum.code == 7) {
                maxLen = 20;
            } else {
                maxLen = 12;
            }
            if (len >= 1 && len <= maxLen) {
                StringBuilder sb = new StringBuilder(len);

                for (int i = start; i < end; ++i) {
                    char c = rawName.charAt(i);
                    boolean accepted;
                    if (Character.isISOControl(c)) {
                        accepted = false;
                    } else if (LocationKey.isAlphanumeric(c, (byte) -62)) {
                        accepted = true;
                    } else {
                        accepted = false;
                        char[] table = CharTables.allowedSymbols;

                        for (int j = 0; j < table.length; ++j) {
                            if (c == table[j]) {
                                accepted = true;
                                break;
                            }
                        }

                        if (!accepted) {
                            table = CharTables.allowedPunctuation;

                            for (int j = 0; j < table.length; ++j) {
                                if (table[j] == c) {
                                    accepted = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (accepted) {
                        char mapped = CharMapper.mapChar(c, (byte) -98);
                        if (mapped != '\u0000') {
                            sb.append(mapped);
                        }
                    }
                }

                tmpClean = sb.length() == 0 ? null : sb.toString();
            } else {
                tmpClean = null;
            }
        }
        this.cleanName = tmpClean;
    }

    public boolean hasValue() {
        return null != this.cleanName;
    }

    public int compareToObject(Object obj) {
        return this.compareNames((SafeName) obj, (byte) 4);
    }

    public static boolean namesEqual(SafeName name, Object obj) {
        if (name == null) {
            name.compareToObject(obj);
        }

        if (obj instanceof SafeName) {
            SafeName other = (SafeName) obj;
            boolean result;
            if (name.cleanName == null) {
                result = other.cleanName == null;
            } else if (other.cleanName == null) {
                result = false;
            } else if (name.hashCode() != other.hashCode()) {
                result = false;
            } else {
                result = name.cleanName.equals(other.cleanName);
            }

            return result;
        } else {
            return false;
        }
    }

    public int compareToOther(Object obj) {
        return this.compareNames((SafeName) obj, (byte) 4);
    }

    public String getCleanName() {
        return this.cleanName;
    }

    public String getNormalizedName() {
        return this.cleanName;
    }

    public String getSourceName() {
        return this.rawName;
    }

    public int nameHash() {
        return this.cleanName == null ? 0 : this.cleanName.hashCode();
    }

    public String getInputName() {
        return this.rawName;
    }

    public String getLabel() {
        return this.rawName;
    }

    public String getCleanNameOrNull() {
        return this.cleanName;
    }

    public int compareToAny(Object obj) {
        return this.compareNames((SafeName) obj, (byte) 4);
    }

    public boolean isPresent() {
        return null != this.cleanName;
    }

    public int compareWith(SafeName other) {
        return this.cleanName == null ? (null == other.cleanName ? 0 : 1) : (other.cleanName == null ? -1 : this.cleanName.compareTo(other.cleanName));
    }

    public String getRawNameChecked(byte b) {
        try {
            return this.rawName;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "aay.af(" + ')');
        }
    }

    public String getText() {
        return this.rawName;
    }
}
