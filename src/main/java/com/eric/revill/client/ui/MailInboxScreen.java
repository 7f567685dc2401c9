/*
 * Draws a mail inbox from a 384x482 texture and lets the player select mails, scroll the list,
 * open the compose view and claim attachments, with each action sent as a packet through
 * MailNetworking. Drawing and hit testing both happen in texture coordinates: method_25426
 * computes uiScale, left and top, method_25394 applies them as a matrix transform, and each input
 * handler converts the mouse position the same way before calling inside. The mail list is read
 * from the handler's getMails on every frame and click. selectedMail and firstVisibleMail are
 * indexes into that list held only by this screen, and the row and claim packets carry the
 * handler's field_7763 followed by the mail index.
 */
package com.eric.revill.client.ui;

import com.eric.revill.mail.MailInboxScreenHandler;
import com.eric.revill.mail.MailNetworking;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class MailInboxScreen extends class_465<MailInboxScreenHandler> {
   private static final class_2960 TEXTURE = new class_2960("dedsafio-4-mechanics", "textures/gui/mail/correo.png");
   private static final int SOURCE_WIDTH = 384;
   private static final int SOURCE_HEIGHT = 482;
   private float uiScale;
   private int left;
   private int top;
   /**
    * -1 means nothing is selected, so the right panel shows "Selecciona un correo" until a row
    * click sets an index.
    */
   private int selectedMail = -1;
   /**
    * Index of the mail drawn in the top row, changed only by scrolling and clamped to 0..size-10.
    */
   private int firstVisibleMail;
   private static final int VISIBLE_MAILS = 10;

   public MailInboxScreen(MailInboxScreenHandler handler, class_1661 inventory, class_2561 title) {
      super(handler, inventory, title);
      // The texture's full size is stored in these inherited fields, so the base class works in
      // the same unscaled coordinates that the drawing code uses.
      this.field_2792 = SOURCE_WIDTH;
      this.field_2779 = SOURCE_HEIGHT;
      this.field_25267 = 0;
      this.field_25268 = 0;
   }

   protected void method_25426() {
      super.method_25426();
      // The scale fits the texture on screen but never exceeds 0.67, e.g. on 1920x1080:
      // 1920/384=5, 1080/482≈2.24, so uiScale=0.67; left=(1920-257)/2=831 and
      // top=(1080-323)/2=378.
      this.uiScale = Math.min(0.67F, Math.min(this.field_22789 / (float) SOURCE_WIDTH, this.field_22790 / (float) SOURCE_HEIGHT));
      this.left = (this.field_22789 - Math.round(SOURCE_WIDTH * this.uiScale)) / 2;
      this.top = (this.field_22790 - Math.round(SOURCE_HEIGHT * this.uiScale)) / 2;
      // Zeroed after the super call so its values do not remain; on-screen placement comes only
      // from left and top through the matrix transform.
      this.field_2776 = 0;
      this.field_2800 = 0;
   }

   protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
      context.method_25290(TEXTURE, 0, 0, 0.0F, 0.0F, SOURCE_WIDTH, SOURCE_HEIGHT, SOURCE_WIDTH, SOURCE_HEIGHT);
   }

   public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
      // Everything is drawn in texture coordinates, scaled and centered on screen
      context.method_51448().method_22903();
      context.method_51448().method_46416(this.left, this.top, 0.0F);
      context.method_51448().method_22905(this.uiScale, this.uiScale, 1.0F);
      // The mouse is turned into texture coordinates before reaching the base class, e.g. mouseX
      // 1000 with left 831 and scale 0.67 gives round(169/0.67)=252.
      super.method_25394(context, Math.round((mouseX - this.left) / this.uiScale), Math.round((mouseY - this.top) / this.uiScale), delta);
      // This pop must pair with the push above, or the transform would leak into later drawing.
      context.method_51448().method_22909();
   }

   protected void method_2388(class_332 context, int mouseX, int mouseY) {
      List<MailInboxScreenHandler.MailView> mails = this.field_2797.getMails();
      context.method_51439(this.field_22793, class_2561.method_43470("Buzón"), 22, 17, -1, false);
      context.method_51439(this.field_22793, class_2561.method_43470("Redactar"), 63, 29, -1, false);
      // Number of rows to draw, e.g. 14 mails with firstVisibleMail 4 gives 10, and 3 mails gives
      // 3; max(0, …) keeps it from going negative if the list shrinks below firstVisibleMail.
      int visible = Math.min(VISIBLE_MAILS, Math.max(0, mails.size() - this.firstVisibleMail));

      for(int index = 0; index < visible; ++index) {
         int mailIndex = this.firstVisibleMail + index;
         MailInboxScreenHandler.MailView mail = mails.get(mailIndex);
         // Rows are 29 units apart from y 86, so the tenth row sits at 86+9*29=347.
         int rowY = 86 + index * 29;
         if (mailIndex == this.selectedMail) {
            context.method_25294(20, rowY - 3, 174, rowY + 22, 0xFF202020);
         }

         // Unread senders are drawn pale yellow, read ones grey.
         int senderColor = mail.read() ? 0xFFB7B7B7 : 0xFFFFFF88;
         context.method_51439(this.field_22793, class_2561.method_43470(this.field_22793.method_27523(mail.sender(), 144)), 27, rowY, senderColor, false);
         context.method_51439(this.field_22793, class_2561.method_43470(this.field_22793.method_27523(mail.message(), 144)), 27, rowY + 11, -1, false);
      }

      // Bounds are checked because the list can shrink while selectedMail keeps an old index.
      if (this.selectedMail >= 0 && this.selectedMail < mails.size()) {
         MailInboxScreenHandler.MailView mail = mails.get(this.selectedMail);
         context.method_51439(this.field_22793, class_2561.method_43470("De: " + mail.sender()), 193, 87, -1, false);
         this.drawWrapped(context, mail.message(), 193, 111, 165, 11, 9);
         List<class_1799> items = mail.items();
         boolean hasAttachments = items.stream().anyMatch(stack -> !stack.method_7960());

         for(int index = 0; index < items.size(); ++index) {
            if (!items.get(index).method_7960()) {
               // Attachments fill a grid three wide, e.g. index 4 lands at x=195+25, y=255+25;
               // empty stacks are skipped but keep their slot position.
               int itemX = 195 + index % 3 * 25;
               int itemY = 255 + index / 3 * 25;
               context.method_51427(items.get(index), itemX, itemY);
               context.method_51431(this.field_22793, items.get(index), itemX, itemY);
            }
         }

         context.method_51439(this.field_22793, class_2561.method_43470(hasAttachments ? "Objetos adjuntos" : "Sin objetos adjuntos"), 193, 238, -1, false);
         if (hasAttachments) {
            context.method_51439(this.field_22793, class_2561.method_43470("Retirar adjuntos"), 220, 425, -1, false);
         }
      } else {
         context.method_51439(this.field_22793, class_2561.method_43470("Selecciona un correo"), 195, 103, -1, false);
      }

   }

   // Wraps at roughly six pixels per character, preferring to break at a space
   private void drawWrapped(class_332 context, String message, int x, int y, int maxWidth, int lineHeight, int maxLines) {
      int line = 0;

      for(String remaining = message; line < maxLines && !remaining.isEmpty(); ++line) {
         // The character budget is maxWidth/6, so 165 gives 27 characters; max(1, …) keeps the
         // loop moving when the width is very small.
         int length = Math.min(remaining.length(), Math.max(1, maxWidth / 6));
         int space = remaining.lastIndexOf(' ', length);
         // The cut moves back to the last space at or before the budget only when more text
         // follows, so a short final line is kept whole; a long word with no space is cut hard at
         // the budget, and text past maxLines is dropped.
         if (space > 0 && length < remaining.length()) {
            length = space;
         }

         context.method_51439(this.field_22793, class_2561.method_43470(remaining.substring(0, length)), x, y + line * lineHeight, -1, false);
         remaining = remaining.substring(length).stripLeading();
      }

   }

   public boolean method_25402(double mouseX, double mouseY, int button) {
      // Same conversion as in method_25394, so the hit boxes below use texture coordinates.
      double imageX = (mouseX - this.left) / this.uiScale;
      double imageY = (mouseY - this.top) / this.uiScale;
      if (button == 0 && this.inside(imageX, imageY, 12, 8, 82, 57)) {
         ClientPlayNetworking.send(MailNetworking.OPEN_COMPOSE, PacketByteBufs.empty());
         return true;
      } else if (button == 0 && this.inside(imageX, imageY, 188, 410, 370, 463) && this.selectedMail >= 0 && this.selectedMail < this.field_2797.getMails().size() && this.field_2797.getMails().get(this.selectedMail).items().stream().anyMatch(stack -> !stack.method_7960())) {
         class_2540 buf = PacketByteBufs.create();
         buf.method_10804(this.field_2797.field_7763);
         buf.method_10804(this.selectedMail);
         ClientPlayNetworking.send(MailNetworking.CLAIM_ITEMS, buf);
         return true;
      } else if (button == 0 && this.inside(imageX, imageY, 18, 82, 177, 382)) {
         // Row from the click height, e.g. imageY 150 gives (150-82)/29=2, so firstVisibleMail+2;
         // y 379 gives 10, which the check below rejects.
         int index = this.firstVisibleMail + (int)((imageY - 82.0D) / 29.0D);
         // The row is selected locally at once and MARK_READ is sent; a click in the list area is
         // consumed even when it hits no row.
         if (index >= this.firstVisibleMail && index < this.field_2797.getMails().size() && index < this.firstVisibleMail + VISIBLE_MAILS) {
            this.selectedMail = index;
            class_2540 buf = PacketByteBufs.create();
            buf.method_10804(this.field_2797.field_7763);
            buf.method_10804(index);
            ClientPlayNetworking.send(MailNetworking.MARK_READ, buf);
         }

         return true;
      } else {
         return super.method_25402((mouseX - this.left) / this.uiScale, (mouseY - this.top) / this.uiScale, button);
      }
   }

   public boolean method_25404(int keyCode, int scanCode, int modifiers) {
      // When field_1822.method_1417 accepts the key, the press is consumed here and never reaches
      // the base class.
      if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
         return true;
      } else {
         return super.method_25404(keyCode, scanCode, modifiers);
      }
   }

   public boolean method_25401(double mouseX, double mouseY, double amount) {
      double imageX = (mouseX - this.left) / this.uiScale;
      double imageY = (mouseY - this.top) / this.uiScale;
      if (this.inside(imageX, imageY, 18, 82, 177, 382)) {
         int maxFirst = Math.max(0, this.field_2797.getMails().size() - VISIBLE_MAILS);
         // Each event moves exactly one row whatever the amount's size, with a positive amount
         // moving toward the top; e.g. with 14 mails maxFirst is 4, so firstVisibleMail stays
         // within 0..4.
         this.firstVisibleMail = Math.max(0, Math.min(maxFirst, this.firstVisibleMail - (int)Math.signum(amount)));
         return true;
      } else {
         return super.method_25401(mouseX, mouseY, amount);
      }
   }

   private boolean inside(double pointX, double pointY, int minX, int minY, int maxX, int maxY) {
      // Bounds are inclusive on all four edges.
      return pointX >= minX && pointX <= maxX && pointY >= minY && pointY <= maxY;
   }

   public boolean method_25421() {
      return false;
   }
}
