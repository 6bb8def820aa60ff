package com.lanvevan;

public class PhoneContact {
    public String name;
    public String email;
    public String phoneNumber;
    public String invited;

    public PhoneContact(String name, String email, String phoneNumber, String invited) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.invited = invited;
    }

    @Override
    public boolean equals(Object o) {
        // Compares name, email and phoneNumber but ignores invited. The other contact's fields must not be
        // null.
        if (!(o instanceof PhoneContact)) return false;
        return ((PhoneContact)o).name.equals(this.name) && ((PhoneContact)o).email.equals(this.email) && ((PhoneContact)o).phoneNumber.equals(this.phoneNumber);
    }

    // only the email takes part in the hash
    @Override
    public int hashCode() {
        int c = 7;
        c = c*17 + (this.email != null ? this.email.hashCode() : 0);
        return c;
    }
}
