// Stand-in for Minecraft's Frustum: sees the boxes in front of the camera, along its view direction.
package net.minecraft;

public record class_4604(class_243 camera, class_243 direction) {
    public boolean method_23093(class_238 box) {
        return ((direction.x() > 0 ? box.maxX() : box.minX()) - camera.x()) * direction.x()
                + ((direction.y() > 0 ? box.maxY() : box.minY()) - camera.y()) * direction.y()
                + ((direction.z() > 0 ? box.maxZ() : box.minZ()) - camera.z()) * direction.z() >= 0;
    }
}
