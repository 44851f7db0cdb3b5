package com.game.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import com.game.download2.AdCacheDownloader;

public final class AdPopupManager {
   static final String adXmlFileName;
   static String adImageFolderName;
   static String lastShownIndexKey;
   static Handler handler;
   private static float scaleRatio;
   protected static List cachedAdList;
   protected static String cacheDirName;
   ConfigCallback cancelCallback;
   List pendingAdList;
   List pageBitmaps;
   List shownAdNames;
   Context context;
   SharedPreferences prefs;
   NetHelper netHelper;
   String appId;
   String sdkVersion;
   String deviceId;
   String channelCode;
   String deviceInfo;
   String lastShownName;
   ViewFlipper adFlipper;
   private AdLoadTask loadTask;
   boolean isReady;
   String primaryStoragePath;
   String secondaryStoragePath;
   boolean reloadNeeded;
   float offsetX;
   float offsetY;
   boolean firstAnimation;
   private Dialog dialog;

   static {
      adXmlFileName = Constants.PRIMARY_CHARS[16] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[16] + Constants.SEPARATOR_CHARS[1] + Constants.PRIMARY_CHARS[14] + Constants.PRIMARY_CHARS[1] + Constants.PRIMARY_CHARS[13] + Constants.PRIMARY_CHARS[5];
      adImageFolderName = Constants.PRIMARY_CHARS[16] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[16] + Constants.SEPARATOR_CHARS[1] + Constants.PRIMARY_CHARS[1] + Constants.PRIMARY_CHARS[4] + Constants.SEPARATOR_CHARS[1] + Constants.PRIMARY_CHARS[6] + Constants.PRIMARY_CHARS[9] + Constants.PRIMARY_CHARS[12] + Constants.PRIMARY_CHARS[5] + Constants.PRIMARY_CHARS[14] + Constants.PRIMARY_CHARS[1] + Constants.PRIMARY_CHARS[13] + Constants.PRIMARY_CHARS[5];
      lastShownIndexKey = Constants.SECONDARY_CHARS[16] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[16] + Constants.SECONDARY_CHARS[1] + Constants.PRIMARY_CHARS[4] + Constants.SEPARATOR_CHARS[1] + Constants.SECONDARY_CHARS[19] + Constants.PRIMARY_CHARS[8] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[23] + Constants.SECONDARY_CHARS[20] + Constants.PRIMARY_CHARS[1] + Constants.PRIMARY_CHARS[7];
      handler = null;
      scaleRatio = 1.0F;
      cachedAdList = null;
      cacheDirName = "";
   }

   protected AdPopupManager() {
      this.prefs = null;
      this.appId = "";
      this.sdkVersion = "";
      this.deviceId = "";
      this.channelCode = "";
      this.deviceInfo = "";
      this.lastShownName = "";
      this.isReady = false;
      this.primaryStoragePath = Environment.getExternalStorageDirectory().toString() + StringUtils.decrypt("");
      this.secondaryStoragePath = Environment.getExternalStorageDirectory().toString() + StringUtils.decrypt("");
      this.reloadNeeded = true;
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
      this.firstAnimation = true;
   }

   private static Bitmap loadBitmap(Context context, String url, String fileName, String dirName) {
      Bitmap bitmap = null;

      try {
         AdManager.getInstance(context);
         bitmap = AdManager.loadBitmap(context, url, fileName, dirName);
         if(bitmap == null) {
            String dirPath = Environment.getExternalStorageDirectory().toString() + dirName;
            File file = new File(dirPath + "/", fileName);
            (new SDKUtils(context)).deleteFile(file);
            AdManager.getInstance(context);
            bitmap = AdManager.loadBitmap(context, url, fileName, dirName);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return bitmap;
   }

   private LinearLayout buildCloseLayout(PromoInfo info, Context context, Dialog dialog) {
      LinearLayout rootLayout = null;

      try {
         AlphaAnimation fadeIn = new AlphaAnimation(0.3F, 1.0F);
         int screenWidth = SDKUtils.getScreenWidth(context);
         rootLayout = new LinearLayout(context);
         rootLayout.setGravity(Gravity.CENTER);
         int alpha = info.getBackgroundAlpha();
         if(alpha == 0) {
            alpha = 180;
         }

         if(alpha != -1) {
            rootLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
         } else {
            rootLayout.setBackgroundColor(Color.argb(180, 0, 0, 0));
         }

         RelativeLayout container = new RelativeLayout(context);
         container.setGravity(Gravity.CENTER);
         container.setBackgroundDrawable(DrawableUtils.createRoundedBackground(6.0F, "#FFFFFF"));
         LinearLayout flipperLayout = this.buildFlipperLayout(info, context, dialog);
         flipperLayout.setId(1);
         LinearLayout closeLayout = new LinearLayout(context);
         closeLayout.setGravity(Gravity.RIGHT);
         AdImageView closeView = new AdImageView(this, context);
         LinearLayout.LayoutParams closeParams;
         if(screenWidth == 320) {
            closeLayout.setPadding(0, 4, 4, 0);
            closeParams = new LinearLayout.LayoutParams(33, 33);
         } else if(screenWidth == 240) {
            closeLayout.setPadding(0, 3, 3, 0);
            closeParams = new LinearLayout.LayoutParams(25, 25);
         } else if(screenWidth == 720) {
            closeLayout.setPadding(0, 8, 8, 0);
            closeParams = new LinearLayout.LayoutParams(55, 55);
         } else if(screenWidth == 1080) {
            closeLayout.setPadding(0, 10, 10, 0);
            closeParams = new LinearLayout.LayoutParams(80, 80);
         } else {
            closeLayout.setPadding(0, 5, 5, 0);
            closeParams = new LinearLayout.LayoutParams(40, 40);
         }

         closeView.setLayoutParams(closeParams);
         Bitmap closeImage = info.getCloseImage();
         if(closeImage != null) {
            closeView.setImageBitmap(closeImage);
         } else {
            closeView.setImageResource(android.R.drawable.ic_notification_clear_all);
         }

         closeView.setMinimumWidth(40);
         closeView.setMinimumHeight(40);
         closeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
         closeView.setVisibility(View.INVISIBLE);
         closeView.setContentDescription("关闭");
         if(handler != null) {
            handler.postDelayed(new ShowCloseRunnable(this, closeView), (long)(info.getCloseDelay() * 1000));
         }

         closeLayout.addView(closeView);
         closeLayout.setOnClickListener(new CloseClickListener(this, dialog));
         RelativeLayout.LayoutParams flipperParams;
         if(screenWidth == 320) {
            flipperParams = new RelativeLayout.LayoutParams(270, 270);
         } else if(screenWidth == 240) {
            flipperParams = new RelativeLayout.LayoutParams(180, 180);
         } else {
            flipperParams = new RelativeLayout.LayoutParams(-2, -2);
         }

         flipperParams.addRule(RelativeLayout.CENTER_IN_PARENT);
         RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
         closeLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, flipperLayout.getId());
         closeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, flipperLayout.getId());
         container.addView(flipperLayout, flipperParams);
         container.addView(closeLayout, closeLayoutParams);
         fadeIn.setDuration(500L);
         fadeIn.setFillAfter(true);
         fadeIn.setInterpolator(new DecelerateInterpolator());
         rootLayout.startAnimation(fadeIn);
         rootLayout.addView(container);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return rootLayout;
   }

   final LinearLayout buildAdLayout(PromoInfo info, Context context, Dialog dialog, int width, int height) {
      LinearLayout rootLayout = new LinearLayout(context);

      try {
         int screenWidth = SDKUtils.getScreenWidth(context);
         String apkName = info.getApkName();
         String author = info.getAuthor();
         rootLayout.setGravity(Gravity.CENTER);
         RelativeLayout container = new RelativeLayout(context);
         container.setGravity(Gravity.CENTER);
         float[] radii = new float[]{20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F, 20.0F};
         ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
         int alpha = info.getBackgroundAlpha();
         if(alpha != -1) {
            background.getPaint().setAlpha(alpha);
         } else {
            background.getPaint().setAlpha(0);
         }

         container.setBackgroundDrawable(background);
         float imageWidth = 0.0F;
         float imageHeight = 0.0F;
         Bitmap bitmap = null;
         String dirName = StringUtils.decrypt("");
         String imageUrl = info.getImageUrl();
         if(!HttpHelper.isEmpty(imageUrl)) {
            try {
               bitmap = loadBitmap(context, imageUrl, apkName, dirName);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if(bitmap != null) {
            imageWidth = (float)bitmap.getWidth();
            imageHeight = (float)bitmap.getHeight();
         }

         if(imageWidth != 0.0F && imageHeight != 0.0F) {
            scaleRatio = imageWidth / imageHeight;
         }

         LinearLayout imageLayout = new LinearLayout(context);
         imageLayout.setId(1);
         imageLayout.setGravity(Gravity.CENTER);
         RelativeLayout.LayoutParams imageLayoutParams;
         if(width != 0 && height != 0) {
            imageLayoutParams = new RelativeLayout.LayoutParams(width, height);
         } else if(screenWidth == 320) {
            imageLayoutParams = new RelativeLayout.LayoutParams((int)(270.0F * scaleRatio), 270);
         } else if(screenWidth == 240) {
            imageLayoutParams = new RelativeLayout.LayoutParams((int)(180.0F * scaleRatio), 180);
         } else if(screenWidth == 720) {
            imageLayoutParams = new RelativeLayout.LayoutParams(((int)(600.0F * scaleRatio)), 600);
         } else if(screenWidth == 1080) {
            imageLayoutParams = new RelativeLayout.LayoutParams(((int)(800.0F * scaleRatio)), 800);
         } else {
            imageLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
         }

         imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
         AdImageView imageView = new AdImageView(this, context, dialog);
         imageView.setScaleType(ImageView.ScaleType.FIT_END);
         imageView.setContentDescription(info.getPageTitle());
         LinearLayout.LayoutParams imageViewParams;
         if(width != 0 && height != 0) {
            imageWidth = (float)width;
            imageViewParams = new LinearLayout.LayoutParams(width, height);
         } else if(screenWidth == 320) {
            imageViewParams = new LinearLayout.LayoutParams((int)(270.0F * scaleRatio), 270);
            imageWidth = (float)((int)(270.0F * scaleRatio));
         } else if(screenWidth == 240) {
            imageViewParams = new LinearLayout.LayoutParams((int)(180.0F * scaleRatio), 180);
            imageWidth = (float)((int)(180.0F * scaleRatio));
         } else if(screenWidth == 720) {
            imageViewParams = new LinearLayout.LayoutParams((int)(600.0F * scaleRatio), 600);
            imageWidth = (float)((int)(600.0F * scaleRatio));
         } else if(screenWidth == 1080) {
            imageViewParams = new LinearLayout.LayoutParams((int)(800.0F * scaleRatio), 800);
            imageWidth = (float)((int)(800.0F * scaleRatio));
         } else {
            imageViewParams = new LinearLayout.LayoutParams(-2, -2);
            if(imageWidth == 0.0F) {
               imageWidth = 400.0F;
            }
         }

         imageView.setLayoutParams(imageViewParams);
         LinearLayout maskLayout;
         int maskCorner;
         if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if(this.pageBitmaps != null) {
               this.pageBitmaps.add(bitmap);
            }

            imageLayout.addView(imageView);
            maskLayout = new LinearLayout(context);
            maskLayout.setVisibility(View.INVISIBLE);
            maskCorner = 20;
            if(screenWidth == 320) {
               maskCorner = 12;
            } else if(screenWidth == 240) {
               maskCorner = 8;
            }

            maskLayout.setBackgroundDrawable(DrawableUtils.createRoundedBackground((float)maskCorner, "#80000000"));
            RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(-2, -2);
            maskParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            maskParams.addRule(RelativeLayout.ALIGN_TOP, imageLayout.getId());
            maskParams.addRule(RelativeLayout.ALIGN_LEFT, imageLayout.getId());
            maskParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageLayout.getId());
            maskParams.addRule(RelativeLayout.ALIGN_RIGHT, imageLayout.getId());
            LinearLayout buttonLayout = new LinearLayout(context);
            buttonLayout.setGravity(Gravity.CENTER);
            int[] normalColors = new int[]{Color.parseColor("#FFF59D"), Color.parseColor("#FFEE58"), Color.parseColor("#FDD835"), Color.parseColor("#FBC02D")};
            int[] pressedColors = new int[]{Color.parseColor("#FFB74D"), Color.parseColor("#FFA726"), Color.parseColor("#FB8C00"), Color.parseColor("#EF6C00")};
            GradientDrawable normalDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, normalColors);
            GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedColors);
            normalDrawable.setShape(GradientDrawable.RECTANGLE);
            float buttonRadius = 10.0F;
            if(screenWidth == 320) {
               buttonRadius = 6.0F;
            } else if(screenWidth == 240) {
               buttonRadius = 4.0F;
            }

            float[] buttonRadii = new float[]{buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius, buttonRadius};
            normalDrawable.setCornerRadii(buttonRadii);
            pressedDrawable.setCornerRadii(buttonRadii);
            buttonLayout.setBackgroundDrawable(normalDrawable);
            TextView buttonText = new TextView(context);
            buttonText.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            buttonText.setGravity(Gravity.CENTER);
            buttonText.setText("立即免费下载");
            buttonText.setTextSize(15.0F);
            buttonText.setTextColor(Color.BLACK);
            buttonLayout.addView(buttonText);
            RelativeLayout.LayoutParams buttonParams;
            if(screenWidth == 320) {
               buttonParams = new RelativeLayout.LayoutParams(100, 40);
            } else if(screenWidth == 240) {
               buttonParams = new RelativeLayout.LayoutParams(100, 30);
            } else if(screenWidth == 720) {
               buttonParams = new RelativeLayout.LayoutParams(100, 90);
            } else if(screenWidth == 1080) {
               buttonParams = new RelativeLayout.LayoutParams(100, 120);
            } else {
               buttonParams = new RelativeLayout.LayoutParams(-2, 60);
            }

            buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageLayout.getId());
            buttonParams.addRule(RelativeLayout.ALIGN_LEFT, imageLayout.getId());
            buttonParams.addRule(RelativeLayout.ALIGN_RIGHT, imageLayout.getId());
            if(screenWidth == 320) {
               buttonParams.bottomMargin = 30;
               buttonParams.leftMargin = 40;
               buttonParams.rightMargin = 40;
            } else if(screenWidth == 240) {
               buttonParams.bottomMargin = 20;
               buttonParams.leftMargin = 20;
               buttonParams.rightMargin = 20;
            } else if(screenWidth == 720) {
               buttonParams.bottomMargin = 50;
               buttonParams.leftMargin = 130;
               buttonParams.rightMargin = 130;
            } else if(screenWidth == 1080) {
               buttonParams.bottomMargin = 60;
               buttonParams.leftMargin = 160;
               buttonParams.rightMargin = 160;
            } else {
               buttonParams.bottomMargin = 30;
               buttonParams.leftMargin = 70;
               buttonParams.rightMargin = 70;
            }

            buttonLayout.setVisibility(View.INVISIBLE);
            container.addView(imageLayout, imageLayoutParams);
            container.addView(maskLayout, maskParams);
            container.addView(buttonLayout, buttonParams);
            buttonLayout.setOnClickListener(new DownloadClickListener(this, apkName, dialog, maskLayout, buttonLayout));
            TranslateAnimation slideInFromRight = new TranslateAnimation(imageWidth, 0.0F, 0.0F, 0.0F);
            TranslateAnimation slideOutToLeft = new TranslateAnimation(0.0F, -imageWidth, 0.0F, 0.0F);
            TranslateAnimation slideInFromLeft = new TranslateAnimation(-imageWidth, 0.0F, 0.0F, 0.0F);
            TranslateAnimation slideOutToRight = new TranslateAnimation(0.0F, imageWidth, 0.0F, 0.0F);
            slideInFromRight.setDuration(500L);
            slideOutToLeft.setDuration(500L);
            slideInFromLeft.setDuration(500L);
            slideOutToRight.setDuration(500L);
            if(this.firstAnimation) {
               this.firstAnimation = false;
               this.adFlipper.setInAnimation(slideInFromRight);
               this.adFlipper.setOutAnimation(slideOutToLeft);
            }

            imageView.setOnTouchListener(new ImageSwipeListener(this, buttonLayout, maskLayout, slideInFromRight, slideOutToLeft, context, dialog, width, height, slideInFromLeft, slideOutToRight));
            imageView.setOnClickListener(new ImageClickListener(this, author, apkName, dialog, buttonLayout, maskLayout, context));
            maskLayout.setOnClickListener(new MaskClickListener(this, maskLayout, buttonLayout));
            buttonLayout.setOnTouchListener(new ButtonTouchFeedback(this, buttonLayout, pressedDrawable, normalDrawable));
            rootLayout.addView(container);
         } else {
            rootLayout = null;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return rootLayout;
   }

   final PromoInfo pickAd(Context context, List list) {
      PromoInfo result = null;

      try {
         String dirName = StringUtils.decrypt("");
         if(list != null && !list.isEmpty()) {
            for(int attempt = 0; attempt < list.size(); ++attempt) {
               PromoInfo candidate = AdManager.getInstance(context).pickRandomItem(list);
               if(candidate == null) {
                  return result;
               }

               InputStream stream = (new SDKUtils(context)).openCachedFile(candidate.getApkName(), dirName);
               if(stream != null) {
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  options.inSampleSize = 1;
                  Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                  if(bitmap != null) {
                     bitmap.recycle();
                     stream.close();
                     return candidate;
                  }

                  (new PreloadTask(this, candidate)).execute(new Void[0]);
                  stream.close();
               } else {
                  (new PreloadTask(this, candidate)).execute(new Void[0]);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   List parseAdXml(InputStream stream) {
      String closeImageUrl = "";
      String flipDelayText = "0";
      List list = null;

      try {
         XmlPullParser parser = Xml.newPullParser();
         parser.setInput(stream, "UTF-8");
         int eventType = parser.getEventType();
         PromoInfo info = null;

         while(eventType != XmlPullParser.END_DOCUMENT) {
            switch(eventType) {
            case XmlPullParser.START_DOCUMENT:
               list = new ArrayList();
               break;
            case XmlPullParser.START_TAG:
               if(AdManager.TAG_CLOSE_IMAGE.equals(parser.getName())) {
                  closeImageUrl = parser.nextText();
               }

               if(AdManager.TAG_FLIP_DELAY.equals(parser.getName())) {
                  flipDelayText = parser.nextText();
               }

               if(AdManager.TAG_ITEM.equals(parser.getName())) {
                  info = new PromoInfo();
               }

               if(info != null) {
                  if(AdManager.TAG_APK_NAME.equals(parser.getName())) {
                     info.setApkName(parser.nextText());
                  }

                  if(AdManager.TAG_PAGE_TITLE.equals(parser.getName())) {
                     info.setPageTitle(parser.nextText());
                  }

                  if(AdManager.TAG_IMAGE_URL.equals(parser.getName())) {
                     info.setImageUrl(parser.nextText());
                  }

                  if(AdManager.TAG_CLICK_URL.equals(parser.getName())) {
                     info.setClickUrl(parser.nextText());
                  }

                  if(AdManager.TAG_WEB_FLAG.equals(parser.getName())) {
                     info.setWebFlag(parser.nextText());
                  }

                  if(AdManager.TAG_LAUNCH_PACKAGE.equals(parser.getName())) {
                     info.setLaunchPackage(parser.nextText());
                  }

                  if(AdManager.TAG_ACTION_TYPE.equals(parser.getName())) {
                     info.setActionType(parser.nextText());
                  }

                  if(AdManager.TAG_APK_URL.equals(parser.getName())) {
                     info.setApkUrl(parser.nextText());
                  }

                  if(AdManager.TAG_VERSION_NAME.equals(parser.getName())) {
                     info.setVersionName(parser.nextText());
                  }

                  if(AdManager.TAG_CLOSE_DELAY.equals(parser.getName())) {
                     int closeDelay;

                     try {
                        closeDelay = Integer.parseInt(parser.nextText());
                     } catch (Exception e) {
                        e.printStackTrace();
                        closeDelay = 0;
                     }

                     info.setCloseDelay(closeDelay);
                  }

                  if(AdManager.TAG_BACKGROUND_ALPHA.equals(parser.getName())) {
                     int backgroundAlpha;

                     try {
                        backgroundAlpha = Integer.parseInt(parser.nextText());
                     } catch (Exception e) {
                        e.printStackTrace();
                        backgroundAlpha = 0;
                     }

                     info.setBackgroundAlpha(backgroundAlpha);
                  }

                  if(AdManager.TAG_AUTHOR.equals(parser.getName())) {
                     info.setAuthor(parser.nextText());
                  }
               }
               break;
            case XmlPullParser.END_TAG:
               if(AdManager.TAG_ITEM.equals(parser.getName()) && info != null && !HttpHelper.isEmpty(info.getApkName())) {
                  if(!HttpHelper.isEmpty(flipDelayText)) {
                     int flipDelay;

                     try {
                        flipDelay = Integer.parseInt(flipDelayText);
                     } catch (Exception e) {
                        e.printStackTrace();
                        flipDelay = 0;
                     }

                     info.setFlipDelay(flipDelay);
                  }

                  if(!HttpHelper.isEmpty(closeImageUrl)) {
                     Bitmap closeImage;

                     try {
                        String fileName = Constants.PRIMARY_CHARS[3] + Constants.PRIMARY_CHARS[12] + Constants.PRIMARY_CHARS[15] + Constants.PRIMARY_CHARS[19] + Constants.PRIMARY_CHARS[5] + Constants.SEPARATOR_CHARS[1] + Constants.PRIMARY_CHARS[2] + Constants.PRIMARY_CHARS[20] + Constants.PRIMARY_CHARS[14];
                        closeImage = loadBitmap(this.context, closeImageUrl, fileName, StringUtils.decrypt(""));
                     } catch (Exception e) {
                        e.printStackTrace();
                        closeImage = null;
                     }

                     info.setCloseImage(closeImage);
                  }

                  list.add(info);
                  info = null;
               }
               break;
            default:
               break;
            }

            eventType = parser.next();
         }

         preloadFirstImage(list);
      } catch (Exception e) {
         e.printStackTrace();
      }

      cachedAdList = list;
      // refresh the stored timestamp at most once per hour
      if(System.currentTimeMillis() - this.prefs.getLong(StringUtils.decrypt(""), 0L) > 3600000L) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putLong(StringUtils.decrypt(""), System.currentTimeMillis());
         editor.commit();
      }

      return list;
   }

   void showAdDialog(Context context, List list, boolean show, int theme) {
      try {
         int defaultIndex = 0;
         if(list != null && list.size() > 0 && show) {
            PromoInfo info = this.pickAd(context, list);
            if(info != null) {
               if(this.dialog != null && this.dialog.isShowing()) {
                  this.dialog.cancel();
               }

               if((new SDKUtils(context)).canDownloadInBackground()) {
                  this.prefs = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
                  int lastIndex = this.prefs.getInt(lastShownIndexKey, -1);
                  if(list != null && list.size() != 1) {
                     PromoInfo nextInfo = (PromoInfo)list.get(lastIndex >= 0 && lastIndex < list.size() ? lastIndex : defaultIndex);

                     if(!HttpHelper.fileExists(this.primaryStoragePath, nextInfo.getPageTitle() + Constants.FILE_SUFFIX) && !HttpHelper.fileExists(this.secondaryStoragePath, nextInfo.getPageTitle() + Constants.FILE_SUFFIX)) {
                        (new AdCacheDownloader()).download(context, nextInfo.getApkUrl(), nextInfo.getPageTitle());
                     }
                  }
               }

               if(theme == 0) {
                  // follow the host activity's fullscreen flag
                  int flags = ((Activity)context).getWindow().getAttributes().flags;
                  if((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                     this.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                  } else {
                     this.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                  }
               } else {
                  this.dialog = new Dialog(context, theme);
               }

               LinearLayout layout = this.buildCloseLayout(info, context, this.dialog);
               if(layout != null) {
                  this.dialog.setContentView(layout);
                  if(this.dialog != null && !this.dialog.isShowing()) {
                     this.dialog.show();

                     try {
                        if(handler != null) {
                           handler.post(new SaveShownIndexRunnable(this, info));
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }

                  if(this.cancelCallback != null) {
                     this.dialog.setOnCancelListener(new CancelListener(this));
                  }

                  this.dialog.setOnKeyListener(new KeyListener(this));
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   void addFlipperPage(PromoInfo info, ViewFlipper flipper, LinearLayout page) {
      if(flipper.getChildCount() != cachedAdList.size()) {
         if(this.shownAdNames == null) {
            this.shownAdNames = new ArrayList();
         }

         String apkName = info.getApkName();
         int index = this.shownAdNames.indexOf(apkName);
         if(index != -1) {
            this.lastShownName = apkName;
            this.shownAdNames.remove(index);
            flipper.removeViewAt(index);
         }

         this.shownAdNames.add(apkName);
         flipper.addView(page);
      }
   }

   void preloadAdImage(PromoInfo info) {
      if(info != null) {
         try {
            String dirName = StringUtils.decrypt("");
            String imageUrl = info.getImageUrl();
            if(!HttpHelper.isEmpty(imageUrl)) {
               try {
                  loadBitmap(this.context, imageUrl, info.getApkName(), dirName);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   void handleAdClick(String apkName, Dialog dialog) {
      if(cachedAdList != null && !cachedAdList.isEmpty()) {
         if(HttpHelper.isEmpty(this.deviceInfo)) {
            this.deviceInfo = AdManager.getInstance(this.context).getDeviceInfo(this.context);
         }

         String query = "&" + Constants.PARAM_DEVICE_ID + "=" + this.deviceId + "&" + Constants.PARAM_CHANNEL_CODE + "=" + this.channelCode + "&" + this.deviceInfo;
         List adItems = cachedAdList;

         try {
            int foundIndex = -1;
            for(int index = 0; index < adItems.size(); ++index) {
               foundIndex = ((PromoInfo)adItems.get(index)).getApkName().equals(apkName) ? index : foundIndex;
            }

            if(foundIndex != -1) {
               PromoInfo info = (PromoInfo)adItems.get(foundIndex);
               String pageTitle = info.getPageTitle();
               String launchPackage = info.getLaunchPackage();
               String actionType = info.getActionType();
               String clickUrl = info.getClickUrl();
               String webFlag = info.getWebFlag();
               String downloadUrl = info.getApkUrl() + query;
               String author = info.getAuthor();
               String fullClickUrl = clickUrl + query;
               String packageName;
               boolean launchFailed;
               if((Constants.PRIMARY_CHARS[3] + Constants.PRIMARY_CHARS[16] + Constants.PRIMARY_CHARS[1]).equals(author.toLowerCase())) {
                  try {
                     packageName = this.context.getPackageName();
                  } catch (Exception e) {
                     e.printStackTrace();
                     packageName = "";
                  }

                  if(!HttpHelper.isEmpty(launchPackage)) {
                     Intent intent = HttpHelper.getLaunchIntent(this.context, launchPackage);
                     if(intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                        launchFailed = false;
                     } else {
                        launchFailed = true;
                     }
                  } else {
                     launchFailed = false;
                  }
               } else {
                  launchFailed = true;
                  packageName = "";
               }

               if(launchFailed) {
                  if(!HttpHelper.isEmpty(actionType)) {
                     (new SDKUtils(this.context)).handleAction(actionType, fullClickUrl);
                  } else if(!HttpHelper.isEmpty(webFlag) && !webFlag.equals("false")) {
                     WebPageInfo page = new WebPageInfo();
                     page.setUrl(fullClickUrl);
                     page.setPackageName(packageName);
                     page.setType(AdManager.PAGE_TYPE);
                     page.setTitle(pageTitle);
                     if(handler != null) {
                        handler.post(new OpenPageRunnable(this, page));
                     }
                  } else {
                     if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        if(HttpHelper.fileExists(this.primaryStoragePath, info.getPageTitle() + Constants.FILE_SUFFIX)) {
                           (new ApkDownloader()).download(this.context, downloadUrl, pageTitle);
                        } else if(HttpHelper.fileExists(this.secondaryStoragePath, info.getPageTitle() + Constants.FILE_SUFFIX)) {
                           (new AdCacheDownloader()).download(this.context, downloadUrl, pageTitle);
                        } else {
                           (new ApkDownloader()).download(this.context, downloadUrl, pageTitle);
                        }
                     }

                     if(dialog != null) {
                        dialog.cancel();
                     }
                  }
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   private void preloadFirstImage(List list) {
      if(list != null && list.size() > 0) {
         try {
            int index = this.prefs.getInt(lastShownIndexKey, -1);
            if(index == -1) {
               index = 0;
            }

            if(index >= list.size()) {
               index = 0;
            }

            String dirName = StringUtils.decrypt("");
            PromoInfo info = (PromoInfo)list.get(index);
            String imageUrl = info.getImageUrl();
            if(!HttpHelper.isEmpty(imageUrl)) {
               try {
                  loadBitmap(this.context, imageUrl, ((PromoInfo)list.get(index)).getApkName(), dirName);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } catch (Exception e) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt(lastShownIndexKey, 0);
            editor.commit();
            e.printStackTrace();
         }
      }
   }

   private LinearLayout buildFlipperLayout(PromoInfo info, Context context, Dialog dialog) {
      LinearLayout rootLayout = new LinearLayout(context);

      try {
         int flipDelay = info.getFlipDelay();
         String versionName = info.getVersionName();
         this.adFlipper = new ViewFlipper(context);
         rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
         this.adFlipper.setBackgroundColor(Color.parseColor("#FFFFFF"));
         this.shownAdNames = new ArrayList();
         this.firstAnimation = true;
         if(info != null) {
            LinearLayout page = this.buildAdLayout(info, context, dialog, 0, 0);
            this.addFlipperPage(info, this.adFlipper, page);
         }

         PromoInfo nextInfo = this.pickAd(context, cachedAdList);
         if(nextInfo != null) {
            LinearLayout nextPage = this.buildAdLayout(nextInfo, context, dialog, 0, 0);
            this.addFlipperPage(nextInfo, this.adFlipper, nextPage);
         }

         if(flipDelay >= 1000) {
            try {
               Message message = new Message();
               message.what = 0;
               message.obj = new Object[]{context, dialog, 0, 0};
               if(handler != null && !handler.hasMessages(0)) {
                  handler.sendMessageDelayed(message, (long)flipDelay);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         rootLayout.addView(this.adFlipper);
         if(handler != null && !HttpHelper.isEmpty(versionName)) {
            handler.post(new VersionTextRunnable(this, versionName, rootLayout));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return rootLayout;
   }

   protected final void preloadAds(Context context) {
      this.loadTask = new AdLoadTask(this, context, false);
      this.loadTask.execute(new Void[0]);
   }

   protected final void init(Context context, NetHelper netHelper, SharedPreferences prefs, String appId, String sdkVersion, String deviceId, String channelCode, String deviceInfo) {
      this.context = context;
      this.netHelper = netHelper;
      this.prefs = prefs;
      this.appId = appId;
      this.sdkVersion = sdkVersion;
      this.deviceId = deviceId;
      this.channelCode = channelCode;
      this.deviceInfo = deviceInfo;
      if(this.pageBitmaps == null) {
         this.pageBitmaps = new ArrayList();
      }

      // the handler is only created on a thread that already has a looper
      if(Looper.myLooper() == null) {
         Looper.prepare();
      } else if(handler == null) {
         handler = new PopupHandler(this);
      }
   }

   protected final void showAd(Context context) {
      try {
         this.cancelCallback = null;
         long elapsed = System.currentTimeMillis() - this.prefs.getLong(StringUtils.decrypt(""), 0L);
         if(!this.reloadNeeded && elapsed <= 3600000L) {
            this.showAdDialog(context, this.pendingAdList, true, 0);
         } else {
            this.loadTask = new AdLoadTask(this, context, true);
            this.loadTask.execute(new Void[0]);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

}
