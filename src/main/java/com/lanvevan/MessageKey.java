package com.lanvevan;

public class MessageKey {
    public String name;
    public String email;
    public String code;
    public String extra;

    public MessageKey(String name, String email, String code, String extra) {
        this.name = name;
        this.email = email;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        // Compares name, email and code but ignores extra. The other key's fields must not be
        // null.
        if (!(o instanceof MessageKey)) return false;
        return ((MessageKey)o).name.equals(this.name) && ((MessageKey)o).email.equals(this.email) && ((MessageKey)o).code.equals(this.code);
    }

    // only the email takes part in the hash
    @Override
    public int hashCode() {
        int c = 7;
        c = c*17 + (this.email != null ? this.email.hashCode() : 0);
        return c;
    }
}
