// Stand-in for the app's real server (not reachable), photo area: the class forum (batches, their
// photos, comments and praises), the baby book (photos filed by month, descriptions, tags, tips,
// paid downloads of originals, voice notes), the class space folders and the album orders. Its
// state lives in Store, one per ServerState (a restarted server starts empty); ApiServer (REST,
// OSS uploads) writes to the same Store. Album templates and class-space folders are data the real
// server owns: they come from seed.json ("albumTemplates", "classAlbums").
package cn.velvodex.stubserver;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

public class PhotoHandlers {

    /** An uploaded file. */
    public static class Resource {
        public int id;
        public String method;
        public String key;
        public byte[] bytes;
        public int authorId;
        public int time;
    }

    public static class Comment {
        public int commentId;
        public int senderId;
        public String senderName;
        public String content;
        public int time;
    }

    public static class Batch {
        public int batchId;
        public int classId;
        public String className = "";
        public String schoolName = "";
        public int senderId;
        public String senderName;
        public int senderIcon;
        public String description;
        public int time;
        public int contentType;
        public final List<Integer> photoIds = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
        public final Set<Integer> praisers = new LinkedHashSet<>();
    }

    /** A photo in a user's baby book; mark changes whenever the photo does. */
    public static class BookPhoto {
        public int photoId;
        public int fromUserId;
        public String comment = "";
        public int time;
        public int mark;
        public final Set<Integer> tags = new LinkedHashSet<>();
    }

    public static class Tag {
        public int tagId;
        public String tagName;
        public int anchor;
    }

    public static class Order {
        public String orderId;
        public int userId;
        public String userName;
        public int userIcon;
        public int orderType;
        public int status = 1;
        public int albumId;
        public int schoolId;
        public String schoolName;
        public int time;
        public int payTime;
        public String consigneeName;
        public String consigneeTel;
        public String consigneeAddress;
        public String consigneeDesc;
        public final List<Integer> photoIds = new ArrayList<>();
        public String email = "";
    }

    public static class AlbumTemplate {
        public int albumId;
        public int schoolId;
        public int icon;
        public String name;
        public int price;
        public int photos;
        public int minPhotos;
        public int maxPhotos;
    }

    public static class ClassAlbum {
        public int folderId;
        public int classId;
        public int icon;
        public String name;
        public String desc = "";
        public int time;
        public int authorId;
        public List<Integer> photos = new ArrayList<>();
    }

    static class PhotoSeed {
        List<AlbumTemplate> albumTemplates = new ArrayList<>();
        List<ClassAlbum> classAlbums = new ArrayList<>();
    }

    /** An order for the original of a photo that costs money; paid only when a test says so. */
    public static class PhotoOrder {
        public String orderId;
        public int userId;
        public int photoId;
        public int fee;
        public boolean paid;
    }

    /** The area's state on the stand-in server. */
    public static class Store {
        final ServerState state;
        final PhotoSeed seed;
        private final Map<Integer, Resource> resources = new LinkedHashMap<>();
        private final Map<Integer, Batch> batches = new LinkedHashMap<>();
        private final Map<Integer, Set<Integer>> photoPraisers = new LinkedHashMap<>();
        private final Map<Integer, List<BookPhoto>> books = new LinkedHashMap<>();
        private final Map<Integer, List<Tag>> tags = new LinkedHashMap<>();
        /** Photo id to giver id to flowers given. */
        private final Map<Integer, Map<Integer, Integer>> tips = new LinkedHashMap<>();
        private final Map<Integer, Integer> flowers = new LinkedHashMap<>();
        private final Map<Integer, Integer> photoPrices = new LinkedHashMap<>();
        private final Map<Integer, Integer> voices = new LinkedHashMap<>();
        private final Map<String, PhotoOrder> photoOrders = new LinkedHashMap<>();
        private final Map<String, Order> orders = new LinkedHashMap<>();
        private final Map<Integer, List<Integer>> myAlbums = new LinkedHashMap<>();
        private int nextResId = 20001;
        private int nextBatchId = 1;
        private int nextCommentId = 1;
        private int nextTagId = 1;
        private int nextOrder = 1;
        private int mark;
        /** An upload whose object key contains this gets a failed callback and no ResId; null: none. */
        public volatile String failedCallbackFor;

        Store(ServerState state, PhotoSeed seed) {
            this.state = state;
            this.seed = seed;
        }

        public synchronized Resource resource(int id) {
            return resources.get(id);
        }

        /**
         * Keeps an upload (the OSS callback): "album" files the photo into the author's baby book,
         * "avatar" becomes the author's avatar, "voicephoto" gives photo x:photoid its voice note.
         * Returns the new ResId.
         */
        public synchronized int upload(String method, String key, byte[] bytes, Map<String, String> vars) {
            Resource resource = new Resource();
            resource.id = nextResId++;
            resource.method = method;
            resource.key = key;
            resource.bytes = bytes;
            resource.authorId = parse(vars.get("x:authorid"));
            resource.time = now();
            resources.put(resource.id, resource);
            if ("album".equals(method) && resource.authorId != 0) {
                int time = parse(vars.get("x:imagetime"));
                fileIntoBook(resource.authorId, resource.id, resource.authorId, "", time > 0 ? time : now());
            } else if ("avatar".equals(method) && state.account(resource.authorId) != null) {
                state.account(resource.authorId).icon = resource.id;
            } else if ("voicephoto".equals(method)) {
                voices.put(parse(vars.get("x:photoid")), resource.id);
            }
            return resource.id;
        }

        /** The voice note of a photo (its resource id), or 0. */
        public synchronized int voiceOf(int photoId) {
            return voices.getOrDefault(photoId, 0);
        }

        public synchronized Batch addBatch(int classId, ServerState.Account sender, String description) {
            Batch batch = new Batch();
            batch.batchId = nextBatchId++;
            batch.classId = classId;
            Seed.School school = state.seed.schoolOfClass(classId);
            if (school != null) {
                batch.schoolName = school.name;
                batch.className = state.seed.schoolClass(classId).name;
            }
            batch.senderId = sender.id;
            batch.senderName = sender.name;
            batch.senderIcon = sender.icon;
            batch.description = description;
            batch.time = now();
            batches.put(batch.batchId, batch);
            return batch;
        }

        public synchronized Batch batch(int batchId) {
            return batches.get(batchId);
        }

        /** Newest first: those of the class (0: of every class) with an id below the cursor. */
        public synchronized List<Batch> batchesBefore(int classId, int before, int limit) {
            List<Batch> list = new ArrayList<>();
            List<Batch> all = new ArrayList<>(batches.values());
            Collections.reverse(all);
            for (Batch batch : all) {
                if (batch.batchId < before && (classId == 0 || batch.classId == classId) && list.size() < limit) {
                    list.add(batch);
                }
            }
            return list;
        }

        /** Only its sender deletes a batch. */
        public synchronized boolean deleteBatch(int batchId, int userId) {
            Batch batch = batches.get(batchId);
            if (batch == null || batch.senderId != userId) {
                return false;
            }
            batches.remove(batchId);
            return true;
        }

        public synchronized List<BookPhoto> book(int userId) {
            return books.computeIfAbsent(userId, id -> new ArrayList<>());
        }

        /** Files a photo into a baby book; false when it is there already. */
        synchronized boolean fileIntoBook(int userId, int photoId, int fromUserId, String comment, int time) {
            for (BookPhoto photo : book(userId)) {
                if (photo.photoId == photoId) {
                    return false;
                }
            }
            BookPhoto photo = new BookPhoto();
            photo.photoId = photoId;
            photo.fromUserId = fromUserId;
            photo.comment = comment;
            photo.time = time;
            photo.mark = ++mark;
            book(userId).add(photo);
            return true;
        }

        synchronized BookPhoto bookPhoto(int photoId) {
            for (List<BookPhoto> book : books.values()) {
                for (BookPhoto photo : book) {
                    if (photo.photoId == photoId) {
                        return photo;
                    }
                }
            }
            return null;
        }

        /** The user's flowers, to give as tips (bought elsewhere). */
        public synchronized void setFlowers(int userId, int count) {
            flowers.put(userId, count);
        }

        /** The price (fen) of the originals of the user's photos. */
        public synchronized void setPhotoPrice(int userId, int price) {
            photoPrices.put(userId, price);
        }

        public synchronized int flowers(int userId) {
            return flowers.getOrDefault(userId, 0);
        }

        public synchronized Order order(String orderId) {
            return orders.get(orderId);
        }

        public synchronized List<Order> orders() {
            return new ArrayList<>(orders.values());
        }

        public synchronized PhotoOrder photoOrder(String orderId) {
            return photoOrders.get(orderId);
        }

        public synchronized List<Integer> myAlbum(int userId) {
            return myAlbums.computeIfAbsent(userId, id -> new ArrayList<>());
        }

        private int authorOf(int photoId) {
            Resource resource = resources.get(photoId);
            if (resource != null) {
                return resource.authorId;
            }
            for (ClassAlbum album : seed.classAlbums) {
                if (album.photos.contains(photoId)) {
                    return album.authorId;
                }
            }
            return 0;
        }
    }

    private static final Map<ServerState, Store> STORES = new WeakHashMap<>();

    /** The store of the running server. */
    public static synchronized Store store() {
        ServerState state = StandInServer.state();
        return STORES.computeIfAbsent(state, s -> new Store(s, loadSeed()));
    }

    static void register() {
        StandInServer.on(ProtoIncPB.CMD_V2GetClassBatchsReq, PhotoHandlers::classBatches);
        StandInServer.on(ProtoIncPB.CMD_GetBatchCommentsReq, PhotoHandlers::batchComments);
        StandInServer.on(ProtoIncPB.CMD_GetBatchPhotosReq, PhotoHandlers::batchPhotos);
        StandInServer.on(ProtoIncPB.CMD_CommentPhotoReq, PhotoHandlers::comment);
        StandInServer.on(ProtoIncPB.CMD_DeleteBatchReq, PhotoHandlers::deleteBatch);
        StandInServer.on(ProtoIncPB.CMD_PraiseBatchReq, PhotoHandlers::praiseBatch);
        StandInServer.on(ProtoIncPB.CMD_PraisePhotoReq, PhotoHandlers::praisePhoto);
        StandInServer.on(ProtoIncPB.CMD_CheckClassPhotoListByTimeReq, PhotoHandlers::checkClassPhotos);
        StandInServer.on(ProtoIncPB.CMD_GetSummaryReq, PhotoHandlers::summary);
        StandInServer.on(ProtoIncPB.CMD_SavePhotoToPictorialReq, PhotoHandlers::saveToBook);
        StandInServer.on(ProtoIncPB.CMD_BabyBookGetMonthListReq, PhotoHandlers::monthList);
        StandInServer.on(ProtoIncPB.CMD_GetPictorialMonthPhotosReq, PhotoHandlers::monthPhotos);
        StandInServer.on(ProtoIncPB.CMD_GetPictorialPhotoInfoReq, PhotoHandlers::photoInfo);
        StandInServer.on(ProtoIncPB.CMD_DeletePhotoFromPictorialReq, PhotoHandlers::deleteFromBook);
        StandInServer.on(ProtoIncPB.CMD_CommentPictorialPhotoReq, PhotoHandlers::describe);
        StandInServer.on(ProtoIncPB.CMD_BabyBookGetTagReq, PhotoHandlers::tagList);
        StandInServer.on(ProtoIncPB.CMD_BabyBookCreateTagReq, PhotoHandlers::createTag);
        StandInServer.on(ProtoIncPB.CMD_BabyBookSetPhotoTagReq, PhotoHandlers::setPhotoTags);
        StandInServer.on(ProtoIncPB.CMD_BabyBookGetPhotosByTagReq, PhotoHandlers::photosByTag);
        StandInServer.on(ProtoIncPB.CMD_GrowthGetLogReq, PhotoHandlers::growthLog);
        StandInServer.on(ProtoIncPB.CMD_TipGiveReq, PhotoHandlers::tip);
        StandInServer.on(ProtoIncPB.CMD_DownloadPhotoReq, PhotoHandlers::downloadPhoto);
        StandInServer.on(ProtoIncPB.CMD_SetPhotoPriceReq, PhotoHandlers::photoPrice);
        StandInServer.on(ProtoIncPB.CMD_GetAlbumTempListReq, PhotoHandlers::albumTemplates);
        StandInServer.on(ProtoIncPB.CMD_CreateAlbumOrderReq, PhotoHandlers::createOrder);
        StandInServer.on(ProtoIncPB.CMD_GetAlbumOrderListReq, PhotoHandlers::orderList);
        StandInServer.on(ProtoIncPB.CMD_ChangeAlbumOrderStatusReq, PhotoHandlers::changeOrderStatus);
        StandInServer.on(ProtoIncPB.CMD_GetAlbumOrderDetailsReq, PhotoHandlers::orderDetails);
        StandInServer.on(ProtoIncPB.CMD_GetAlbumOrderPackageReq, PhotoHandlers::orderPackage);
        StandInServer.on(ProtoIncPB.CMD_GetDeliveryAddressReq, PhotoHandlers::deliveryAddress);
        StandInServer.on(ProtoIncPB.CMD_GetAlbumPhotosReq, PhotoHandlers::albumPhotos);
        StandInServer.on(ProtoIncPB.CMD_AddAlbumPhotosReq, PhotoHandlers::addAlbumPhotos);
        StandInServer.on(ProtoIncPB.CMD_GetClassAlbumListReq, PhotoHandlers::classAlbums);
        StandInServer.on(ProtoIncPB.CMD_GetClassAlbumPhotosReq, PhotoHandlers::classAlbumPhotos);
        StandInServer.on(ProtoIncPB.CMD_SavePhotoToMyAlbumReq, PhotoHandlers::saveToMyAlbum);
    }

    // ---- class forum ----

    private static void classBatches(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.V2GetClassBatchsReq req = HfProtocol.V2GetClassBatchsReq.parseFrom(request.body);
        Store store = store();
        List<Batch> all = store.batchesBefore(req.getClassId(), Integer.MAX_VALUE, Integer.MAX_VALUE);
        int perPage = Math.max(1, req.getItemsPerPage());
        HfProtocol.V2GetClassBatchsRes.Builder res = HfProtocol.V2GetClassBatchsRes.newBuilder();
        // pages count from 1
        int first = (Math.max(1, req.getPage()) - 1) * perPage;
        for (int i = first; i < Math.min(all.size(), first + perPage); i++) {
            Batch batch = all.get(i);
            synchronized (store) {
                res.addBatchList(HfProtocol.V2GetClassBatchsRes.PhotoBatch.newBuilder()
                        .setBatchId(batch.batchId).setBatchTime(batch.time).setClassId(batch.classId)
                        .setClassName(batch.className).setSchoolName(batch.schoolName)
                        .setContentType(batch.contentType).setDescription(batch.description)
                        .setSenderId(batch.senderId).setSenderName(batch.senderName).setSenderIcon(batch.senderIcon)
                        .setPraiseCnt(batch.praisers.size()).setHavePraised(batch.praisers.contains(session.userId)));
            }
        }
        session.reply(request, ProtoIncPB.CMD_V2GetClassBatchsRes, res.build());
    }

    private static void batchComments(StandInServer.Session session, Frame request) throws Exception {
        int batchId = HfProtocol.GetBatchCommentsReq.parseFrom(request.body).getBatchId();
        Store store = store();
        HfProtocol.GetBatchCommentsRes.Builder res = HfProtocol.GetBatchCommentsRes.newBuilder().setBatchId(batchId);
        synchronized (store) {
            Batch batch = store.batch(batchId);
            for (Comment comment : batch == null ? new ArrayList<Comment>() : batch.comments) {
                res.addCommentList(HfProtocol.GetBatchCommentsRes.Comment.newBuilder()
                        .setCommentId(comment.commentId).setContent(comment.content).setSendTime(comment.time)
                        .setSenderId(comment.senderId).setSenderName(comment.senderName));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetBatchCommentsRes, res.build());
    }

    private static void batchPhotos(StandInServer.Session session, Frame request) throws Exception {
        int batchId = HfProtocol.GetBatchPhotosReq.parseFrom(request.body).getBatchId();
        Store store = store();
        HfProtocol.GetBatchPhotosRes.Builder res = HfProtocol.GetBatchPhotosRes.newBuilder().setBatchId(batchId);
        synchronized (store) {
            Batch batch = store.batch(batchId);
            for (int photoId : batch == null ? new ArrayList<Integer>() : batch.photoIds) {
                HfProtocol.GetBatchPhotosRes.PhotoInfo.Builder photo = HfProtocol.GetBatchPhotosRes.PhotoInfo.newBuilder()
                        .setPhotoid(photoId).setSendTime(batch.time);
                Set<Integer> praisers = store.photoPraisers.getOrDefault(photoId, Collections.emptySet());
                photo.setPraiseCount(praisers.size());
                for (int praiser : praisers) {
                    ServerState.Account account = store.state.account(praiser);
                    photo.addPraiserList(HfProtocol.GetBatchPhotosRes.PhotoInfo.Praiser.newBuilder()
                            .setPraiserId(praiser).setPraiserName(account == null ? "" : account.name));
                }
                res.addPhotoList(photo);
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetBatchPhotosRes, res.build());
    }

    private static void comment(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.CommentPhotoReq req = HfProtocol.CommentPhotoReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.CommentPhotoRes.Builder res = HfProtocol.CommentPhotoRes.newBuilder().setBatchId(req.getBatchId());
        synchronized (store) {
            Batch batch = store.batch(req.getBatchId());
            ServerState.Account sender = store.state.account(session.userId);
            if (batch == null || sender == null || req.getContent().isEmpty()) {
                res.setResult(false);
            } else {
                Comment comment = new Comment();
                comment.commentId = store.nextCommentId++;
                comment.senderId = sender.id;
                comment.senderName = sender.name;
                comment.content = req.getContent();
                comment.time = now();
                batch.comments.add(comment);
                res.setResult(true).setCommentId(comment.commentId).setCommentTime(comment.time);
            }
        }
        session.reply(request, ProtoIncPB.CMD_CommentPhotoRes, res.build());
    }

    private static void deleteBatch(StandInServer.Session session, Frame request) throws Exception {
        int batchId = HfProtocol.DeleteBatchReq.parseFrom(request.body).getBatchId();
        boolean deleted = store().deleteBatch(batchId, session.userId);
        session.reply(request, ProtoIncPB.CMD_DeleteBatchRes, HfProtocol.DeleteBatchRes.newBuilder().setBatchId(batchId).setResult(deleted).build());
    }

    private static void praiseBatch(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.PraiseBatchReq req = HfProtocol.PraiseBatchReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.PraiseBatchRes.Builder res = HfProtocol.PraiseBatchRes.newBuilder()
                .setBatchId(req.getBatchId()).setContextId(req.getContextId());
        synchronized (store) {
            Batch batch = store.batch(req.getBatchId());
            if (batch == null) {
                res.setReturnCode(2);
            } else {
                res.setReturnCode(batch.praisers.add(session.userId) ? 0 : 1).setTotalCnt(batch.praisers.size());
            }
        }
        session.reply(request, ProtoIncPB.CMD_PraiseBatchRes, res.build());
    }

    private static void praisePhoto(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.PraisePhotoReq req = HfProtocol.PraisePhotoReq.parseFrom(request.body);
        Store store = store();
        boolean added;
        synchronized (store) {
            added = store.photoPraisers.computeIfAbsent(req.getPhotoId(), id -> new LinkedHashSet<>()).add(session.userId);
        }
        session.reply(request, ProtoIncPB.CMD_PraisePhotoRes, HfProtocol.PraisePhotoRes.newBuilder()
                .setPhotoId(req.getPhotoId()).setContextId(req.getContextId()).setResult(added).build());
    }

    private static void checkClassPhotos(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.CheckClassPhotoListByTimeReq req = HfProtocol.CheckClassPhotoListByTimeReq.parseFrom(request.body);
        int last = 0;
        for (Batch batch : store().batchesBefore(req.getClassId(), Integer.MAX_VALUE, Integer.MAX_VALUE)) {
            last = Math.max(last, batch.time);
        }
        session.reply(request, ProtoIncPB.CMD_CheckClassPhotoListByTimeRes, HfProtocol.CheckClassPhotoListByTimeRes.newBuilder()
                .setIsupdate(last > req.getLastTime()).setLastTime(last).build());
    }

    /** Summary 1: the batches of the user's classes newer than the client's anchor (a batch id). */
    private static void summary(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetSummaryReq req = HfProtocol.GetSummaryReq.parseFrom(request.body);
        HfProtocol.GetSummaryRes.Builder res = HfProtocol.GetSummaryRes.newBuilder();
        for (HfProtocol.GetSummaryReq.Summary summary : req.getSummarysList()) {
            int count = 0;
            for (Batch batch : store().batchesBefore(0, Integer.MAX_VALUE, Integer.MAX_VALUE)) {
                if (batch.batchId > summary.getAnchor() && batch.senderId != session.userId) {
                    count++;
                }
            }
            res.addSummarys(HfProtocol.GetSummaryRes.Summary.newBuilder()
                    .setSummaryid(summary.getSummaryid()).setCount(count).setHasnew(count > 0));
        }
        session.reply(request, ProtoIncPB.CMD_GetSummaryRes, res.build());
    }

    // ---- baby book ----

    private static void saveToBook(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.SavePhotoToPictorialReq req = HfProtocol.SavePhotoToPictorialReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.SavePhotoToPictorialRes.Builder res = HfProtocol.SavePhotoToPictorialRes.newBuilder().setPhotoId(req.getPhotoId());
        int from = req.hasFromUserId() ? req.getFromUserId() : session.userId;
        if (session.userId == 0 || req.getPhotoId() == 0) {
            res.setResult(false).setErrorNo(1);
        } else if (store.fileIntoBook(session.userId, req.getPhotoId(), from, req.getComment(), now())) {
            res.setResult(true);
        } else {
            res.setResult(false).setErrorNo(2);
        }
        session.reply(request, ProtoIncPB.CMD_SavePhotoToPictorialRes, res.build());
    }

    /** Months of the user's baby book, newest first; anchor: the highest mark of the month. */
    private static void monthList(StandInServer.Session session, Frame request) throws Exception {
        Store store = store();
        Map<Integer, int[]> months = new LinkedHashMap<>();
        synchronized (store) {
            List<BookPhoto> photos = new ArrayList<>(store.book(session.userId));
            photos.sort((a, b) -> Integer.compare(b.time, a.time));
            for (BookPhoto photo : photos) {
                int[] ym = yearMonth(photo.time);
                int[] month = months.computeIfAbsent(ym[0] * 100 + ym[1], k -> new int[]{photo.photoId, 0});
                month[1] = Math.max(month[1], photo.mark);
            }
        }
        HfProtocol.BabyBookGetMonthListRes.Builder res = HfProtocol.BabyBookGetMonthListRes.newBuilder();
        for (Map.Entry<Integer, int[]> month : months.entrySet()) {
            res.addMonthList(HfProtocol.BabyBookGetMonthListRes.Month.newBuilder()
                    .setYear(month.getKey() / 100).setMonth(month.getKey() % 100)
                    .setCoverPhotoId(month.getValue()[0]).setAnchor(month.getValue()[1]));
        }
        session.reply(request, ProtoIncPB.CMD_BabyBookGetMonthListRes, res.build());
    }

    private static void monthPhotos(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetPictorialMonthPhotosReq req = HfProtocol.GetPictorialMonthPhotosReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.GetPictorialMonthPhotosRes.Builder res = HfProtocol.GetPictorialMonthPhotosRes.newBuilder()
                .setYear(req.getYear()).setMonth(req.getMonth());
        int listMark = 0;
        synchronized (store) {
            for (BookPhoto photo : store.book(session.userId)) {
                int[] ym = yearMonth(photo.time);
                if (ym[0] == req.getYear() && ym[1] == req.getMonth()) {
                    res.addPhotoList(HfProtocol.GetPictorialMonthPhotosRes.Photo.newBuilder()
                            .setPhotoId(photo.photoId).setPhotoMark(photo.mark));
                    listMark = Math.max(listMark, photo.mark);
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetPictorialMonthPhotosRes, res.setListMark(listMark).setIsUpdate(listMark != req.getMonthMark()).build());
    }

    private static void photoInfo(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetPictorialPhotoInfoReq req = HfProtocol.GetPictorialPhotoInfoReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.GetPictorialPhotoInfoRes.Builder res = HfProtocol.GetPictorialPhotoInfoRes.newBuilder().setPhotoId(req.getPhotoId());
        synchronized (store) {
            BookPhoto photo = store.bookPhoto(req.getPhotoId());
            if (photo == null) {
                res.setIsupdate(false);
            } else {
                int tipCnt = 0;
                for (int count : store.tips.getOrDefault(photo.photoId, Collections.emptyMap()).values()) {
                    tipCnt += count;
                }
                res.setIsupdate(photo.mark != req.getPhotoMark()).setComment(photo.comment).setPhotoMark(photo.mark)
                        .setPhotoTime(photo.time).setPhotoWidth(1280).setPhotoHeight(960).setTipCnt(tipCnt);
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetPictorialPhotoInfoRes, res.build());
    }

    private static void deleteFromBook(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.DeletePhotoFromPictorialReq req = HfProtocol.DeletePhotoFromPictorialReq.parseFrom(request.body);
        boolean removed = store().book(session.userId).removeIf(photo -> photo.photoId == req.getPhotoUri());
        session.reply(request, ProtoIncPB.CMD_DeletePhotoFromPictorialRes, HfProtocol.DeletePhotoFromPictorialRes.newBuilder()
                .setContextid(req.getContextid()).setResult(removed).build());
    }

    private static void describe(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.CommentPictorialPhotoReq req = HfProtocol.CommentPictorialPhotoReq.parseFrom(request.body);
        Store store = store();
        boolean done = false;
        synchronized (store) {
            for (BookPhoto photo : store.book(session.userId)) {
                if (photo.photoId == req.getPhotoId()) {
                    photo.comment = req.getComment();
                    photo.mark = ++store.mark;
                    done = true;
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_CommentPictorialPhotoRes, HfProtocol.CommentPictorialPhotoRes.newBuilder().setPhotoId(req.getPhotoId()).setResult(done).build());
    }

    /** The user's tags after the anchor, and last the entry (tag id 0) that makes a new one. */
    private static void tagList(StandInServer.Session session, Frame request) throws Exception {
        int anchor = HfProtocol.BabyBookGetTagReq.parseFrom(request.body).getClientAnchor();
        Store store = store();
        HfProtocol.BabyBookGetTagRes.Builder res = HfProtocol.BabyBookGetTagRes.newBuilder();
        synchronized (store) {
            for (Tag tag : store.tags.getOrDefault(session.userId, Collections.emptyList())) {
                if (tag.anchor > anchor) {
                    res.addTagList(HfProtocol.BabyBookGetTagRes.Tag.newBuilder()
                            .setTagId(tag.tagId).setTagName(tag.tagName).setTagAnchor(tag.anchor));
                }
            }
            res.addTagList(HfProtocol.BabyBookGetTagRes.Tag.newBuilder().setTagId(0).setTagName("+ 新建标签"));
        }
        session.reply(request, ProtoIncPB.CMD_BabyBookGetTagRes, res.build());
    }

    private static void createTag(StandInServer.Session session, Frame request) throws Exception {
        String name = HfProtocol.BabyBookCreateTagReq.parseFrom(request.body).getTagName().trim();
        Store store = store();
        HfProtocol.BabyBookCreateTagRes.Builder res = HfProtocol.BabyBookCreateTagRes.newBuilder().setTagName(name);
        synchronized (store) {
            List<Tag> tags = store.tags.computeIfAbsent(session.userId, id -> new ArrayList<>());
            boolean exists = tags.stream().anyMatch(tag -> tag.tagName.equals(name));
            if (name.isEmpty() || exists) {
                res.setResultCode(1);
            } else {
                Tag tag = new Tag();
                tag.tagId = store.nextTagId++;
                tag.tagName = name;
                tag.anchor = ++store.mark;
                tags.add(tag);
                res.setResultCode(0).setTagId(tag.tagId);
            }
        }
        session.reply(request, ProtoIncPB.CMD_BabyBookCreateTagRes, res.build());
    }

    private static void setPhotoTags(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.BabyBookSetPhotoTagReq req = HfProtocol.BabyBookSetPhotoTagReq.parseFrom(request.body);
        Store store = store();
        int result = 1;
        synchronized (store) {
            for (BookPhoto photo : store.book(session.userId)) {
                if (req.getPhotoIdList().contains(photo.photoId)) {
                    photo.tags.clear();
                    photo.tags.addAll(req.getTagIdList());
                    result = 0;
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_BabyBookSetPhotoTagRes, HfProtocol.BabyBookSetPhotoTagRes.newBuilder().setResultCode(result).build());
    }

    /** A page of the photos with the tag, after fromPhotoId (0: from the first). */
    private static void photosByTag(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.BabyBookGetPhotosByTagReq req = HfProtocol.BabyBookGetPhotosByTagReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.BabyBookGetPhotosByTagRes.Builder res = HfProtocol.BabyBookGetPhotosByTagRes.newBuilder();
        synchronized (store) {
            boolean after = req.getFromPhotoId() == 0;
            for (BookPhoto photo : store.book(session.userId)) {
                if (after && photo.tags.contains(req.getTagId()) && res.getPhotoListCount() < Math.max(1, req.getPageSize())) {
                    res.addPhotoList(HfProtocol.BabyBookGetPhotosByTagRes.Photo.newBuilder().setPhotoId(photo.photoId));
                }
                after |= photo.photoId == req.getFromPhotoId();
            }
        }
        session.reply(request, ProtoIncPB.CMD_BabyBookGetPhotosByTagRes, res.build());
    }

    /** The growth log: one entry a batch the user published, newest first, as JSON. */
    static void growthLog(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GrowthGetLogRes.Builder res = HfProtocol.GrowthGetLogRes.newBuilder();
        for (Batch batch : store().batchesBefore(0, Integer.MAX_VALUE, Integer.MAX_VALUE)) {
            if (batch.senderId == session.userId) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("content", batch.description);
                content.put("class_name", batch.className);
                content.put("org_name", batch.schoolName);
                content.put("imgs", batch.photoIds);
                res.addLogList(HfProtocol.GrowthGetLogRes.Log.newBuilder()
                        .setGrowthTime(batch.time).setContent(new Gson().toJson(content)));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GrowthGetLogRes, res.build());
    }

    // ---- tips, paid downloads, prices ----

    /**
     * Flowers from the giver to the photo (returnCode 0, or 1 when the giver has too few), then the
     * photo's ranking of givers (returnCode 3); tipCnt 0 asks for the ranking alone.
     */
    private static void tip(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.TipGiveReq req = HfProtocol.TipGiveReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.TipGiveRes.Builder res = HfProtocol.TipGiveRes.newBuilder().setPhotoId(req.getPhotoId());
        HfProtocol.TipGiveRes.Builder ranking = HfProtocol.TipGiveRes.newBuilder().setPhotoId(req.getPhotoId()).setReturnCode(3);
        synchronized (store) {
            Map<Integer, Integer> givers = store.tips.computeIfAbsent(req.getPhotoId(), id -> new LinkedHashMap<>());
            if (req.getTipCnt() > 0 && store.flowers(session.userId) < req.getTipCnt()) {
                res.setReturnCode(1);
            } else if (req.getTipCnt() > 0) {
                store.flowers.put(session.userId, store.flowers(session.userId) - req.getTipCnt());
                givers.merge(session.userId, req.getTipCnt(), Integer::sum);
                res.setReturnCode(0);
            }
            int total = givers.values().stream().mapToInt(Integer::intValue).sum();
            res.setTotalCnt(total);
            ranking.setTotalCnt(total);
            List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(givers.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<Integer, Integer> giver : sorted) {
                ServerState.Account account = store.state.account(giver.getKey());
                ranking.addUserList(HfProtocol.TipGiveRes.User.newBuilder().setUserId(giver.getKey())
                        .setUserCnt(giver.getValue()).setUserName(account == null ? "" : account.name)
                        .setUserIcon(account == null ? 0 : account.icon));
            }
        }
        if (req.getTipCnt() > 0) {
            session.reply(request, ProtoIncPB.CMD_TipGiveRes, res.build());
        }
        if (res.getReturnCode() == 0) {
            session.reply(request, ProtoIncPB.CMD_TipGiveRes, ranking.build());
        }
    }

    /**
     * The original of a photo: free for its author, for a photo without a price and once paid;
     * else returnCode 2 with an order to pay (the receipt of a paid order downloads it).
     */
    private static void downloadPhoto(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.DownloadPhotoReq req = HfProtocol.DownloadPhotoReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.DownloadPhotoRes.Builder res = HfProtocol.DownloadPhotoRes.newBuilder()
                .setUserId(session.userId).setPhotoId(req.getPhotoId());
        synchronized (store) {
            Resource resource = store.resource(req.getPhotoId());
            if (resource == null) {
                res.setReturnCode(1);
            } else {
                ServerState.Account author = store.state.account(resource.authorId);
                int price = store.photoPrices.getOrDefault(resource.authorId, 0);
                PhotoOrder receipt = req.hasReceipt() ? store.photoOrders.get(req.getReceipt()) : null;
                boolean paid = receipt != null && receipt.paid && receipt.photoId == req.getPhotoId() && receipt.userId == session.userId;
                res.setPhotoAuthorId(resource.authorId).setPhotoAuthorName(author == null ? "" : author.name)
                        .setPhotoAuthorIcon(author == null ? 0 : author.icon).setPhotoFee(price)
                        .setFileName(resource.id + ".jpg").setPlatformId(CommerceHandlers.PLATFORM_ID);
                if (price <= 0 || resource.authorId == session.userId || paid) {
                    res.setReturnCode(0).setPhotoUrl(ApiServer.DOWNLOAD_BASE + resource.id + ".jpg");
                } else {
                    PhotoOrder order = new PhotoOrder();
                    order.orderId = "P" + System.currentTimeMillis() + (store.nextOrder++);
                    order.userId = session.userId;
                    order.photoId = req.getPhotoId();
                    order.fee = price;
                    store.photoOrders.put(order.orderId, order);
                    res.setReturnCode(2).setOrderId(order.orderId).setTransType(1);
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_DownloadPhotoRes, res.build());
    }

    /** price -1 asks for the current price. */
    private static void photoPrice(StandInServer.Session session, Frame request) throws Exception {
        int price = HfProtocol.SetPhotoPriceReq.parseFrom(request.body).getPrice();
        Store store = store();
        HfProtocol.SetPhotoPriceRes.Builder res = HfProtocol.SetPhotoPriceRes.newBuilder();
        synchronized (store) {
            if (price >= 0) {
                store.photoPrices.put(session.userId, price);
            }
            res.setReturnCode(0).setPrice(store.photoPrices.getOrDefault(session.userId, 0));
        }
        session.reply(request, ProtoIncPB.CMD_SetPhotoPriceRes, res.build());
    }

    // ---- albums ----

    private static void albumTemplates(StandInServer.Session session, Frame request) throws Exception {
        int schoolId = HfProtocol.GetAlbumTempListReq.parseFrom(request.body).getSchoolId();
        HfProtocol.GetAlbumTempListRes.Builder res = HfProtocol.GetAlbumTempListRes.newBuilder();
        for (AlbumTemplate album : store().seed.albumTemplates) {
            if (album.schoolId == 0 || album.schoolId == schoolId) {
                res.addAlbumList(HfProtocol.GetAlbumTempListRes.Album.newBuilder().setAlbumId(album.albumId)
                        .setAlbumIcon(album.icon).setAlbumName(album.name).setAlbumPrice(album.price)
                        .setPhotos(album.photos).setMinPhotos(album.minPhotos).setMaxPhotos(album.maxPhotos));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetAlbumTempListRes, res.build());
    }

    private static void createOrder(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.CreateAlbumOrderReq req = HfProtocol.CreateAlbumOrderReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.CreateAlbumOrderRes.Builder res = HfProtocol.CreateAlbumOrderRes.newBuilder();
        synchronized (store) {
            AlbumTemplate template = template(store, req.getAlbumId());
            if (session.userId == 0 || template == null) {
                res.setResult(1);
            } else {
                Order order = new Order();
                order.orderId = "A" + System.currentTimeMillis() + (store.nextOrder++);
                order.userId = session.userId;
                order.userName = req.getUserName();
                order.userIcon = req.getUserIcon();
                order.orderType = req.getOrderType();
                order.albumId = req.getAlbumId();
                order.schoolId = req.getSchoolId();
                order.schoolName = req.getSchoolName();
                order.consigneeName = req.getConsigneeName();
                order.consigneeTel = req.getConsigneeTel();
                order.consigneeAddress = req.getConsigneeAddress();
                order.consigneeDesc = req.getConsigneeDesc();
                order.time = now();
                store.orders.put(order.orderId, order);
                res.setResult(0).setOrderId(order.orderId);
            }
        }
        session.reply(request, ProtoIncPB.CMD_CreateAlbumOrderRes, res.build());
    }

    /**
     * Orders of a buyer (dir 1) or of the photographers of the user's schools (dir 2), in the
     * statuses asked (none: all), newest first, after fromOrderId ("0": from the first).
     */
    private static void orderList(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetAlbumOrderListReq req = HfProtocol.GetAlbumOrderListReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.GetAlbumOrderListRes.Builder res = HfProtocol.GetAlbumOrderListRes.newBuilder()
                .setContextid(req.getContextid()).setDir(req.getDir());
        synchronized (store) {
            List<Order> orders = new ArrayList<>(store.orders.values());
            Collections.reverse(orders);
            boolean after = "0".equals(req.getFromOrderId()) || req.getFromOrderId().isEmpty();
            Set<Integer> schools = store.state.schoolsOf(session.userId).keySet();
            for (Order order : orders) {
                boolean mine = req.getDir() == 2 ? schools.contains(order.schoolId) : order.userId == session.userId;
                boolean wanted = req.getOrderStatusCount() == 0 || req.getOrderStatusList().contains(order.status);
                if (after && mine && wanted && res.getOrderListCount() < Math.max(1, req.getRequireCount())) {
                    AlbumTemplate template = template(store, order.albumId);
                    res.addOrderList(HfProtocol.GetAlbumOrderListRes.OrderItem.newBuilder()
                            .setOrderId(order.orderId).setOrderStatus(order.status).setOrderTime(order.time)
                            .setOrderType(order.orderType).setOrderFee(template.price).setAlbumId(template.albumId)
                            .setAlbumName(template.name).setAlbumIcon(template.icon).setAlbumPhotoCnt(template.photos)
                            .setSchoolId(order.schoolId).setSchoolName(order.schoolName).setFromUserId(order.userId)
                            .setFromUserName(order.userName).setFromUserIcon(order.userIcon));
                }
                after |= order.orderId.equals(req.getFromOrderId());
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetAlbumOrderListRes, res.build());
    }

    /**
     * A status change: 1 unpaid to 2 is the payment's and 3 to 4 the choice of photos, not a
     * client's change; the buyer confirms receipt (6 to 7), the photographer moves 2 to 3 (shot),
     * 4 to 5 (made) and 5 to 6 (sent).
     */
    private static void changeOrderStatus(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.ChangeAlbumOrderStatusReq req = HfProtocol.ChangeAlbumOrderStatusReq.parseFrom(request.body);
        Store store = store();
        HfProtocol.ChangeAlbumOrderStatusRes.Builder res = HfProtocol.ChangeAlbumOrderStatusRes.newBuilder()
                .setContextId(req.getContextId()).setDir(req.getDir()).setOrderId(req.getOrderId());
        synchronized (store) {
            Order order = store.orders.get(req.getOrderId());
            int to = req.getOrderStatus();
            boolean buyer = order != null && order.userId == session.userId;
            boolean photographer = order != null && store.state.schoolsOf(session.userId).containsKey(order.schoolId);
            boolean allowed = order != null && (buyer && order.status == 6 && to == 7
                    || photographer && (order.status == 2 && to == 3 || order.status == 4 && to == 5 || order.status == 5 && to == 6));
            if (allowed) {
                order.status = to;
                res.setResult(0).setNewOrderStatus(to);
            } else {
                res.setResult(1).setNewOrderStatus(order == null ? 0 : order.status);
            }
        }
        session.reply(request, ProtoIncPB.CMD_ChangeAlbumOrderStatusRes, res.build());
    }

    private static void orderDetails(StandInServer.Session session, Frame request) throws Exception {
        String orderId = HfProtocol.GetAlbumOrderDetailsReq.parseFrom(request.body).getOrderId();
        Store store = store();
        HfProtocol.GetAlbumOrderDetailsRes.Builder res = HfProtocol.GetAlbumOrderDetailsRes.newBuilder().setOrderId(orderId);
        synchronized (store) {
            Order order = store.orders.get(orderId);
            if (order != null) {
                AlbumTemplate template = template(store, order.albumId);
                res.setUserId(order.userId).setUserName(order.userName).setUserIcon(order.userIcon)
                        .setOrderType(order.orderType).setOrderStatus(order.status).setOrderCreateTime(order.time)
                        .setOrderPayTime(order.payTime).setSchoolName(order.schoolName).setAlbumId(template.albumId)
                        .setAlbumIcon(template.icon).setAlbumName(template.name).setAlbumMoney(template.price)
                        .setConsigneeName(order.consigneeName).setConsigneeTel(order.consigneeTel)
                        .setConsigneeAddress(order.consigneeAddress).setConsigneeDesc(order.consigneeDesc)
                        .setCanDownload(order.status >= 4 && !order.photoIds.isEmpty() ? 1 : 0);
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetAlbumOrderDetailsRes, res.build());
    }

    private static void orderPackage(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetAlbumOrderPackageReq req = HfProtocol.GetAlbumOrderPackageReq.parseFrom(request.body);
        Store store = store();
        int code = 1;
        synchronized (store) {
            Order order = store.orders.get(req.getOrderId());
            if (order != null && order.userId == session.userId && order.status >= 4 && req.getEmail().contains("@")) {
                order.email = req.getEmail();
                code = 0;
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetAlbumOrderPackageRes, HfProtocol.GetAlbumOrderPackageRes.newBuilder().setResultCode(code).build());
    }

    /** The consignee of the user's last order. */
    private static void deliveryAddress(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetDeliveryAddressRes.Builder res = HfProtocol.GetDeliveryAddressRes.newBuilder();
        for (Order order : store().orders()) {
            if (order.userId == session.userId) {
                res.setConsigneeName(order.consigneeName).setConsigneeTel(order.consigneeTel)
                        .setConsigneeAddress(order.consigneeAddress).setConsigneeDesc(order.consigneeDesc);
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetDeliveryAddressRes, res.build());
    }

    /** The photos of the user's own album (saved from the class space and uploaded), to choose from. */
    private static void albumPhotos(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetAlbumPhotosReq req = HfProtocol.GetAlbumPhotosReq.parseFrom(request.body);
        session.reply(request, ProtoIncPB.CMD_GetAlbumPhotosRes, pageOfPhotos(store(), myPhotos(store(), session.userId), req.getClientAnchor(), req.getPagesize(), null));
    }

    private static List<Integer> myPhotos(Store store, int userId) {
        synchronized (store) {
            List<Integer> photos = new ArrayList<>(store.myAlbum(userId));
            for (BookPhoto photo : store.book(userId)) {
                if (!photos.contains(photo.photoId)) {
                    photos.add(photo.photoId);
                }
            }
            return photos;
        }
    }

    /** The chosen photos of an order: exactly the album's count; the order moves on to 4 (to make). */
    private static void addAlbumPhotos(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.AddAlbumPhotosReq req = HfProtocol.AddAlbumPhotosReq.parseFrom(request.body);
        Store store = store();
        int result = 1;
        synchronized (store) {
            Order order = store.orders.get(req.getOrderId());
            AlbumTemplate template = order == null ? null : template(store, order.albumId);
            if (order != null && order.userId == session.userId && order.status == 3
                    && req.getPhotoIdListCount() == template.photos) {
                order.photoIds.clear();
                order.photoIds.addAll(req.getPhotoIdListList());
                order.status = 4;
                result = 0;
            }
        }
        session.reply(request, ProtoIncPB.CMD_AddAlbumPhotosRes, HfProtocol.AddAlbumPhotosRes.newBuilder().setResult(result).build());
    }

    private static void classAlbums(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetClassAlbumListReq req = HfProtocol.GetClassAlbumListReq.parseFrom(request.body);
        HfProtocol.GetClassAlbumListRes.Builder res = HfProtocol.GetClassAlbumListRes.newBuilder();
        for (ClassAlbum album : store().seed.classAlbums) {
            if (album.classId == req.getClassId() && album.folderId > req.getClientAnchor()) {
                res.addFolderList(HfProtocol.GetClassAlbumListRes.Folder.newBuilder().setFolderId(album.folderId)
                        .setFolderIcon(album.icon).setFolderName(album.name).setFolderDesc(album.desc)
                        .setFolderAnchor(album.folderId).setFolderCreateTime(album.time).setFolderUpdateTime(album.time)
                        .setFolderSize(album.photos.size()));
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetClassAlbumListRes, res.build());
    }

    private static void classAlbumPhotos(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.GetClassAlbumPhotosReq req = HfProtocol.GetClassAlbumPhotosReq.parseFrom(request.body);
        Store store = store();
        for (ClassAlbum album : store.seed.classAlbums) {
            if (album.folderId == req.getFolderId()) {
                HfProtocol.GetAlbumPhotosRes page = pageOfPhotos(store, album.photos, req.getClientAnchor(), req.getPagesize(), album);
                HfProtocol.GetClassAlbumPhotosRes.Builder res = HfProtocol.GetClassAlbumPhotosRes.newBuilder();
                for (HfProtocol.GetAlbumPhotosRes.Photo photo : page.getPhotoListList()) {
                    res.addPhotoList(HfProtocol.GetClassAlbumPhotosRes.Photo.newBuilder().setPhotoId(photo.getPhotoId())
                            .setPhotoAnchor(photo.getPhotoAnchor()).setPhotoAuthor(album.authorId));
                }
                session.reply(request, ProtoIncPB.CMD_GetClassAlbumPhotosRes, res.build());
                return;
            }
        }
        session.reply(request, ProtoIncPB.CMD_GetClassAlbumPhotosRes, HfProtocol.GetClassAlbumPhotosRes.getDefaultInstance());
    }

    /**
     * A page of photos, newest first, older than the anchor (0: from the newest); a photo's anchor
     * is its time: the upload's, or for the class space the folder's less its place.
     */
    private static HfProtocol.GetAlbumPhotosRes pageOfPhotos(Store store, List<Integer> photoIds, int anchor, int pageSize, ClassAlbum album) {
        HfProtocol.GetAlbumPhotosRes.Builder res = HfProtocol.GetAlbumPhotosRes.newBuilder();
        synchronized (store) {
            for (int i = photoIds.size() - 1; i >= 0; i--) {
                int photoId = photoIds.get(i);
                Resource resource = store.resources.get(photoId);
                int time = album != null ? album.time + i : resource != null ? resource.time * 100 + i : i;
                if ((anchor == 0 || time < anchor) && res.getPhotoListCount() < Math.max(1, pageSize)) {
                    res.addPhotoList(HfProtocol.GetAlbumPhotosRes.Photo.newBuilder().setPhotoId(photoId).setPhotoAnchor(time));
                }
            }
        }
        return res.build();
    }

    private static void saveToMyAlbum(StandInServer.Session session, Frame request) throws Exception {
        HfProtocol.SavePhotoToMyAlbumReq req = HfProtocol.SavePhotoToMyAlbumReq.parseFrom(request.body);
        Store store = store();
        synchronized (store) {
            List<Integer> album = store.myAlbum(session.userId);
            for (HfProtocol.SavePhotoToMyAlbumReq.Photo photo : req.getPhotoListList()) {
                if (!album.contains(photo.getPhotoId())) {
                    album.add(photo.getPhotoId());
                }
            }
        }
        session.reply(request, ProtoIncPB.CMD_SavePhotoToMyAlbumRes, HfProtocol.SavePhotoToMyAlbumRes.newBuilder()
                .setReturnCode(session.userId == 0 || req.getPhotoListCount() == 0 ? 1 : 0).build());
    }

    // ---- helpers ----

    private static AlbumTemplate template(Store store, int albumId) {
        for (AlbumTemplate template : store.seed.albumTemplates) {
            if (template.albumId == albumId) {
                return template;
            }
        }
        return null;
    }

    /** Marks a photo order paid, as the payment service would; only tests call it. */
    public static void markPaid(String orderId) {
        Store store = store();
        synchronized (store) {
            store.photoOrders.get(orderId).paid = true;
        }
    }

    /** Marks an album order paid (status 2), as the payment service would; only tests call it. */
    public static void markOrderPaid(String orderId) {
        Store store = store();
        synchronized (store) {
            Order order = store.orders.get(orderId);
            order.status = 2;
            order.payTime = now();
        }
    }

    /** Year and month (1-12) of a time in seconds, in China's time zone. */
    static int[] yearMonth(int seconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTimeInMillis(seconds * 1000L);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1};
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int parse(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static PhotoSeed loadSeed() {
        try {
            InputStream in = PhotoHandlers.class.getClassLoader().getResourceAsStream(Seed.RESOURCE);
            if (in == null) {
                in = new FileInputStream(new File(Seed.SOURCE_FILE));
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, PhotoSeed.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
