// Stand-in for Minecraft's GameMode (intermediary class_1934).
package net.minecraft;

public enum class_1934 {
    field_9215("survival"), field_9220("creative"), field_9216("adventure"), field_9219("spectator");

    private final String name;

    class_1934(String name) { this.name = name; }

    public String method_8381() { return name; }
    public int method_8379() { return ordinal(); }

    /**
     * Minecraft also sets the world-modify ability here; this leaves it unchanged.
     */
    public void method_8382(class_1656 abilities) {
        abilities.field_7478 = this == field_9220 || this == field_9219;
        abilities.field_7480 = abilities.field_7478;
        abilities.field_7477 = this == field_9220;
        abilities.field_7479 = this == field_9219 || this == field_9220 && abilities.field_7479;
    }
}
