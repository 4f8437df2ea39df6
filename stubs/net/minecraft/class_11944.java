// Stand-in for Minecraft's particle render state: the particles handed to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11944 {
    public final List<class_703> rendered = new ArrayList<>();
}
