package com.example.surtimiento20.Components;

/**
 * Hides the server address in the settings. The cipher is not in the sources: both directions hand the
 * address on unchanged.
 */
public class Encrypted {

    public String CifraIP(String IP) {
        return IP;
    }

    public String DecifraIP(String Cifrado) {
        return Cifrado;
    }
}
