/*
 * Stand-in for the outside services the passenger app talks to: its own backend (the account, user and order
 * hosts), its socket.io push server (port 42124), the SMS gateway (codes are printed on this console), the drivers'
 * app (the /stub/driver/... paths play the driver of an order) and the AMap district web service. All state is in
 * memory, seeded from seed.json. Replies use the app's envelope {"code": true|false, "msg": "...", "data": ...};
 * paged lists answer data.rows + data.has_more. Alipay and WeChat pay only hand back the data the app gives to those
 * SDKs: an order or a recharge paid that way stays unpaid. Back-office moves (real-name review, invoice status,
 * feedback replies, balance credits, the complaints received, the offered app update) are under /stub/admin/...;
 * the update's apk is served under /app/.
 * Start: node stubs/server/server.js (ports: env PORT_HTTPS 443, PORT_HTTP 80, PORT_SOCKET 42124).
 */
'use strict';
const fs = require('fs');
const path = require('path');
const net = require('net');
const http = require('http');
const https = require('https');
const crypto = require('crypto');
const zlib = require('zlib');
const seed = require('./seed.json');

const IMG_HOST = 'https://apiuser.carservice.example/';
const PAGE_HOST = 'https://api.carservice.example/';
// Session cookies for both families of API hosts the app uses. MainActivity takes the value of the third cookie of
// the client's whole list as the socket.io user_key; with five cookies and the token in the middle, that is the token
// whether the list keeps the order sent or the reverse (the JDK hands repeated headers over in reverse).
const sessionCookies = (uid, dev, token) => [['.carservice.example', 'user_id', uid],
    ['.carservice.example', 'device_id', dev], ['.carservice.example', 'user_token', token],
    ['.rideapp.example', 'user_id', uid], ['.rideapp.example', 'user_token', token]];
const CURRENT = ['1', '2', '3', '4', '5', '9', '11', '12'];   // unfinished express orders
const BUSY = ['2', '3', '4', '11'];                            // a driver on one of these is not free

// ---------------------------------------------------------------- state
let lastId = 1000;
const newId = () => String(++lastId);
const now = () => Math.floor(Date.now() / 1000);
const users = [], orders = [], rides = [], carpools = [], weddings = [], invoices = [], suggestions = [],
    messages = [], addresses = [], ways = [], coupons = [], amounts = [], complaints = [], payments = [];
const sms = {}, sessions = {}, uploads = {};
const drivers = seed.drivers.map(d => Object.assign({}, d, {
    line: d.line.slice(), lat: d.line[d.line.length - 1][0], lng: d.line[d.line.length - 1][1]}));

// ---------------------------------------------------------------- helpers
const ok = (data, msg) => ({code: true, msg: msg || '', data: data === undefined ? {} : data});
const fail = (msg, data) => ({code: false, msg: msg, data: data === undefined ? {} : data});
const round2 = x => Math.round(x * 100) / 100;
const money = x => round2(x).toFixed(2);
const num = v => parseFloat(v) || 0;
const str = v => (v === undefined || v === null) ? '' : String(v);
const list = v => Array.isArray(v) ? v : (v ? String(v).split(',').filter(Boolean) : []);
const hash = p => crypto.createHash('sha256').update(String(p)).digest('hex');
const img = p => p ? (/^https?:/.test(p) ? p : IMG_HOST + p) : '';
const byPhone = p => users.find(u => u.username === p);
const byId = (arr, id) => arr.find(x => x.id === str(id));

function paged(all, q, size) {
    const p = Math.max(1, parseInt(q.page) || 1), n = parseInt(size) || 5;
    return {rows: all.slice((p - 1) * n, p * n), has_more: all.length > p * n};
}

function meters(a, b) {   // [lat, lng] pairs, equirectangular is fine at city scale
    const k = Math.PI / 180, x = (b[1] - a[1]) * k * Math.cos((a[0] + b[0]) / 2 * k), y = (b[0] - a[0]) * k;
    return Math.sqrt(x * x + y * y) * 6371000;
}

const lerp = (a, b, f) => [a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f];

function profile(u) {
    return {user_id: u.id, username: u.username, avatar: u.avatar, nickname: u.nickname, realname: u.realname,
        age: u.age, sex: u.sex, status: u.status, citycode: u.citycode};
}

// Fare of an express order: starting fee + distance + time + seats above the car type's base seats.
function fare(type, km, min, seats) {
    const p = seed.pricing[type] || seed.pricing['1'];
    const f = {starting_fee: p.start, mileage_num: round2(km), mileage_fee: round2(km * p.per_km),
        timer_num: Math.round(min), timer_fee: round2(min * p.per_min),
        other_fee: round2(Math.max(0, (parseInt(seats) || 1) - p.base_seats) * p.per_seat)};
    f.total = round2(f.starting_fee + f.mileage_fee + f.timer_fee + f.other_fee);
    return f;
}

function credit(u, amount, type, remark) {   // type 1 income, 2 expense
    u.balance = round2(u.balance + (type === '1' ? amount : -amount));
    amounts.unshift({id: newId(), user_id: u.id, amount: money(amount), type: type, remark: remark,
        create_time: String(now())});
}

// ---------------------------------------------------------------- pushes and messages
let io = null;

function push(uid, payload) {
    if (io && uid) io.to('u' + uid).emit('new_msg', payload);
}

const unread = uid => messages.filter(m => m.user_id === uid && m.status === '1').length;

function addMsg(uid, content) {
    if (!uid) return;
    messages.unshift({id: newId(), user_id: uid, content: content, send_date: String(now()), status: '1'});
    push(uid, {code: 2002, num: unread(uid)});
}

// ---------------------------------------------------------------- accounts
function newUser(phone, pwd) {
    const u = {id: newId(), username: phone, password: hash(pwd), device_id: '', rebind: false, nickname: '',
        sex: '', age: '', citycode: '', realname: '', id_card: '', is_verify: '0', avatar: '', status: 8, balance: 0,
        carpool: null};
    users.push(u);
    giveCoupons(u);
    addMsg(u.id, seed.new_user.message);
    return u;
}

function giveCoupons(u) {   // the seed's coupon pack
    seed.coupons.forEach(t => coupons.push({id: newId(), user_id: u.id, title: t.title, type: t.type, amount: t.amount,
        min_limit_amount: t.min_limit_amount, not_fit_cartype: t.not_fit_cartype, remark: t.remark, status: '0',
        effective_time: String(now()), failure_time: String(now() + t.days * 86400)}));
}

function smsOk(phone, code) {
    const s = sms[phone];
    return !!s && s.code === str(code) && Date.now() - s.time < 10 * 60 * 1000;
}

function userCoupons(u) {
    coupons.forEach(c => { if (c.status === '0' && num(c.failure_time) < now()) c.status = '2'; });
    return coupons.filter(c => c.user_id === u.id);
}

function couponView(c) {
    return {id: c.id, type: c.type, amount: c.amount, min_limit_amount: c.min_limit_amount,
        not_fit_cartype: c.not_fit_cartype, title: c.title, effective_time: c.effective_time,
        failure_time: c.failure_time, remark: c.remark};
}

// ---------------------------------------------------------------- express orders
const driverOf = o => o.driver_id ? byId(drivers, o.driver_id) : null;
const free = d => !orders.some(o => o.driver_id === d.id && BUSY.includes(o.status));
const carTypeOf = type => Math.min(4, parseInt(type) || 1);

function driverView(o) {
    const d = driverOf(o);
    if (!d) return {driver_id: '', realname: '', nickname: '', number: '', avatar: '', count_finish: '0',
        count_work: '0', level_star: '0', tel: '', car_model: ''};
    return {driver_id: d.id, realname: d.realname, nickname: d.realname, number: d.number, avatar: img(d.avatar),
        count_finish: String(d.count_finish), count_work: String(d.count_finish), level_star: d.level_star.toFixed(1),
        tel: d.tel, car_model: d.car_model};
}

function orderView(o) {
    return Object.assign({id: o.id, status: o.status, order_type: String(o.car_type), is_book: o.is_book,
        departure: o.departure, destination: o.destination,
        departure_time: String(o.is_book === '1' ? o.book_time : o.create_time),
        dep_latitude: o.dep[0] + '', dep_longitude: o.dep[1] + '', des_latitude: o.des[0] + '', des_longitude: o.des[1] + '',
        region: o.region, distance: o.distance, duration: o.duration, seat_num: String(o.seat_num),
        driver_tips: o.tips ? money(o.tips) : '', order_amount: amountOf(o), pay_amount: o.pay_amount,
        book_notify_count: String(o.book_notify_count)}, driverView(o));
}

const pureFee = o => o.fare ? o.fare.total : o.estimate;
const amountOf = o => money(pureFee(o) + o.tips);

// Moves the order's driver to where it is now and records the trace; returns [lat, lng] or null.
function locate(o) {
    const d = driverOf(o);
    if (!d) return null;
    const t = Date.now();
    let p = [d.lat, d.lng];
    if (o.status === '2' && o.from) {
        p = lerp(o.from, o.dep, Math.min(1, (t - o.go_ms) / 1000 * 8 / Math.max(1, meters(o.from, o.dep))));
    } else if (o.status === '4') {
        p = o.dep;
    } else if (o.status === '3') {
        p = lerp(o.dep, o.des, Math.min(1, (t - o.start_ms) / 1000 / Math.max(1, num(o.duration))));
    } else if (['11', '5', '9', '6', '7', '10'].includes(o.status)) {
        p = o.des;
    }
    if (p[0] !== d.lat || p[1] !== d.lng) {
        d.lat = p[0];
        d.lng = p[1];
        d.line = d.line.concat([p]).slice(-5);
    }
    d.time = t;
    const last = o.trace[o.trace.length - 1];
    if (['2', '3', '4'].includes(o.status) && (!last || last[0] !== p[0] || last[1] !== p[1])) o.trace.push(p);
    return p;
}

// The running fare while on the trip, the final one after it.
function track(o) {
    if (o.fare) return {total_amount: amountOf(o), total_distance: o.fare.mileage_num.toFixed(1), time_long: o.fare.timer_num};
    if (o.status !== '3') return {total_amount: '0.00', total_distance: '0.0', time_long: 0};
    const f = Math.min(1, (Date.now() - o.start_ms) / 1000 / Math.max(1, num(o.duration)));
    const km = num(o.distance) * f, min = (Date.now() - o.start_ms) / 60000;
    return {total_amount: money(fare(o.car_type, km, min, o.seat_num).total + o.tips), total_distance: km.toFixed(1),
        time_long: Math.round(min)};
}

function addExpress(q, u, book) {
    if (!u) return fail('请先登录');
    const type = parseInt(q.car_type);
    if (!(type >= 1 && type <= 6)) return fail('车型不正确');
    const dep = [num(q.dep_latitude), num(q.dep_longitude)], des = [num(q.des_latitude), num(q.des_longitude)];
    if (!dep[0] || !dep[1] || !des[0] || !des[1]) return fail('请选择上车地点和目的地');
    if (orders.some(o => o.user_id === u.id && CURRENT.includes(o.status))) return fail('您还有未完成的订单');
    if (book && !(parseInt(q.book_time) > now())) return fail('预约时间已过，请重新选择');
    const estimate = fare(type, num(q.distance), num(q.duration) / 60, q.seat_num).total;
    if (type >= 4 && u.balance < estimate) {
        const need = money(estimate - u.balance);
        return fail('余额不足', {message: '旅游车需预付车费，您的余额不足，还需充值' + need + '元', recharge_amount: need});
    }
    const o = {id: newId(), user_id: u.id, car_type: type, status: '1', is_book: book ? '1' : '0',
        book_time: book ? str(q.book_time) : '', create_time: now(), departure: str(q.departure),
        destination: str(q.destination), dep: dep, des: des, region: str(q.region), distance: str(q.distance),
        duration: str(q.duration), seat_num: parseInt(q.seat_num) || 1, tips: num(q.driver_tips), estimate: estimate,
        driver_id: '', fare: null, pay_amount: '', pay_type: '', coupon_id: '', cancel_labels: '', assessment: null,
        early: false, book_notify_count: 0, deleted: false, trace: []};
    orders.push(o);
    return ok({order_id: o.id}, book ? '预约成功，等待司机接单' : '下单成功，正在为您呼叫司机');
}

// The driver stand-in: each move checks the status it starts from, changes the order and pushes the new_msg code.
const MOVES = {
    accept: {from: ['1'], run(o, q) {
        const ct = carTypeOf(o.car_type);
        const d = q.driver_id ? byId(drivers, q.driver_id) : drivers.filter(x => x.car_type === ct && free(x))
            .sort((a, b) => meters([a.lat, a.lng], o.dep) - meters([b.lat, b.lng], o.dep))[0];
        if (!d || !free(d)) return '没有空闲的司机';
        o.driver_id = d.id;
        o.status = o.is_book === '1' ? '12' : '2';
        o.from = [d.lat, d.lng];
        o.go_ms = Date.now();
        addMsg(o.user_id, '司机' + d.realname + '（' + d.number + '）已接单');
        return {code: 103, order_id: o.id, msg: '司机已接单'};
    }},
    arrive: {from: ['2', '12'], run(o) {
        const booked = o.status === '12';
        o.status = '4';
        return booked ? {code: 1063, order_id: o.id, msg: '您的预约单已经开始了'} : {code: 110, order_id: o.id, msg: '司机已到达上车地点'};
    }},
    start: {from: ['2', '4', '12'], run(o) {
        o.status = '3';
        o.start_ms = Date.now();
        return {code: 105, order_id: o.id, msg: '司机已接到乘客，行程开始'};
    }},
    dest: {from: ['3'], run(o, q) {
        finishFare(o, q);
        o.status = '11';
        return {code: 157, order_id: o.id, msg: '已到达目的地'};
    }},
    end: {from: ['3', '11'], run(o, q) {
        if (o.status === '3' || q.distance || q.duration) finishFare(o, q);
        o.status = '5';
        const d = driverOf(o);
        d.count_finish++;
        return {code: 106, order_id: o.id, msg: '行程结束，请支付车费' + amountOf(o) + '元'};
    }},
    cancel: {from: ['2', '4', '12'], run(o) {
        o.status = '8';
        addMsg(o.user_id, '很抱歉，司机取消了您的订单');
        return {code: 1002, order_id: o.id, msg: '司机取消了订单'};
    }},
    early_accept: {from: ['12'], run(o) {
        if (!o.early) return '乘客没有申请提前出发';
        o.early = false;
        o.status = '2';
        const d = driverOf(o);
        o.from = [d.lat, d.lng];
        o.go_ms = Date.now();
        return {code: 216, order_id: o.id, msg: '司机同意提前行程'};
    }},
    early_refuse: {from: ['12'], run(o) {
        if (!o.early) return '乘客没有申请提前出发';
        o.early = false;
        o.book_notify_count++;
        const v = orderView(o);
        return {code: 217, order_id: o.id, msg: '司机拒绝了提前行程', order: {book_notify_count: v.book_notify_count,
            departure_time: v.departure_time, departure: v.departure, destination: v.destination, tel: v.tel}};
    }},
    expire: {from: ['1', '12'], run(o) {
        const code = o.status === '1' ? 1060 : 1061;
        o.status = '0';
        return {code: code, order_id: o.id, msg: '您的订单已过期'};
    }}
};

function finishFare(o, q) {
    const km = q.distance ? num(q.distance) : num(o.distance), s = q.duration ? num(q.duration) : num(o.duration);
    o.fare = fare(o.car_type, km, s / 60, o.seat_num);
}

function driverMove(action, q) {
    const mv = MOVES[action];
    if (!mv) return fail('未知操作: ' + action);
    const o = q.order_id ? byId(orders, q.order_id)
        : orders.filter(x => mv.from.includes(x.status)).sort((a, b) => b.id - a.id)[0];
    if (!o) return fail('订单不存在');
    if (!mv.from.includes(o.status)) return fail('订单状态为' + o.status + '，不能' + action);
    if (o.driver_id) locate(o);
    const r = mv.run(o, q);
    if (typeof r === 'string') return fail(r);
    push(o.user_id, r);
    return ok(orderView(o), action + ' -> ' + o.status);
}

// ---------------------------------------------------------------- payment
function usable(c, o) {
    return c.status === '0' && c.not_fit_cartype !== String(o.car_type) && num(c.min_limit_amount) <= pureFee(o);
}

function discount(c, o) {
    const fee = pureFee(o);
    return c.type === '1' ? Math.min(num(c.amount), fee) : round2((1 - num(c.amount)) * fee);
}

function sdkData(payType, amount, title, ref) {
    const p = {id: newId(), out_trade_no: 'T' + Date.now() + lastId, amount: money(amount), ref: ref, paid: false};
    payments.push(p);
    if (payType === '1') return {alipay: {productName: title, productDescription: title + ' ' + ref,
        out_trade_no: p.out_trade_no, price: p.amount}};
    const wx = {appid: seed.wxpay.appid, partnerid: seed.wxpay.partnerid, prepayid: 'wx' + p.out_trade_no,
        noncestr: crypto.randomBytes(8).toString('hex'), timestamp: String(now()), package: 'Sign=WXPay'};
    wx.sign = crypto.createHash('md5').update(Object.keys(wx).sort().map(k => k + '=' + wx[k]).join('&'))
        .digest('hex').toUpperCase();
    return {wxpay: wx};
}

// ---------------------------------------------------------------- hitch-hiking
function rideView(r) {
    return {id: r.id, departure_time: r.departure_time, guest_num: String(r.guest_num), departure: r.departure,
        destination: r.destination, order_amount: r.order_amount};
}

const openCarpool = uid => carpools.filter(c => c.user_id === uid && c.status === '1').pop();

// ---------------------------------------------------------------- AMap district web service
function district(q) {
    const k = str(q.keywords);
    const d = (x, level, citycode, subs) => ({citycode: citycode, adcode: x.adcode, name: x.name,
        center: x.center || (x.lng + ',' + x.lat), level: level, districts: subs});
    const city = c => d(c, 'city', c.citycode, []);
    const prov = (p, deep) => d(p, 'province', [], deep ? p.cities.map(city) : []);
    let ds = [];
    if (!k) {
        ds = [d(seed.country, 'country', [], seed.provinces.map(p => prov(p, false)))];
    } else {
        const p = seed.provinces.find(x => x.name === k || x.name.startsWith(k));
        const c = [].concat(...seed.provinces.map(x => x.cities)).find(x => x.name === k || x.name.startsWith(k));
        ds = p ? [prov(p, true)] : c ? [city(c)] : [];
    }
    return {status: '1', info: 'OK', infocode: '10000', count: String(ds.length),
        suggestion: {keywords: [], cities: []}, districts: ds};
}

// A plain 64x64 PNG in a colour taken from the name, for the seeded pictures (avatars, logo, QR code).
function png(name) {
    const h = crypto.createHash('md5').update(name).digest(), w = 64;
    const row = Buffer.alloc(1 + w * 3);
    for (let i = 0; i < w; i++) h.copy(row, 1 + i * 3, 0, 3);
    const chunk = (type, data) => {
        const td = Buffer.concat([Buffer.from(type), data]), b = Buffer.alloc(4 + td.length + 4);
        b.writeUInt32BE(data.length, 0);
        td.copy(b, 4);
        b.writeUInt32BE(zlib.crc32(td), 4 + td.length);
        return b;
    };
    const ihdr = Buffer.from([0, 0, 0, w, 0, 0, 0, w, 8, 2, 0, 0, 0]);
    return Buffer.concat([Buffer.from([137, 80, 78, 71, 13, 10, 26, 10]), chunk('IHDR', ihdr),
        chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(w).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

const page = html => ({raw: '<html><head><meta charset="utf-8"></head><body>' + html + '</body></html>',
    type: 'text/html; charset=utf-8'});

// ---------------------------------------------------------------- routes: (q params, u signed-in user, c context)
const A = fn => (q, u, c) => u ? fn(q, u, c) : fail('请先登录');   // needs a user

const R = {
    // account host
    '/login/get_sms_code': q => {
        const phone = str(q.username), type = str(q.sms_type) || '1';
        if (!/^1\d{10}$/.test(phone)) return fail('手机号格式不正确');
        if (type === '1' && byPhone(phone)) return fail('该手机号已注册');
        if (type !== '1' && !byPhone(phone)) return fail('该手机号未注册');
        const code = String(crypto.randomInt(1000, 10000));
        sms[phone] = {code: code, type: type, time: Date.now()};
        console.log('SMS ' + phone + ' ' + code + ' (sms_type ' + type + ')');
        return ok({}, '验证码已发送');
    },
    '/register': q => {
        if (byPhone(q.username)) return fail('该手机号已注册');
        if (!/^1\d{10}$/.test(str(q.username))) return fail('手机号格式不正确');
        if (!smsOk(q.username, q.phone_code)) return fail('验证码错误或已过期');
        if (str(q.password).length < 6) return fail('密码至少6位');
        delete sms[q.username];
        const u = newUser(q.username, q.password);
        return ok({user_id: u.id, username: u.username, realname: u.realname, sex: u.sex}, '注册成功');
    },
    '/login': (q, _, c) => {
        const u = byPhone(q.username), dev = str(q.device_id);
        if (!u || u.password !== hash(str(q.password))) return fail('手机号或密码错误', {data: ''});
        if (u.device_id && dev !== u.device_id && !u.rebind) return fail('请验证新设备', {data: 'device_false'});
        const moved = u.device_id && dev !== u.device_id;
        u.device_id = dev;
        u.rebind = false;
        const token = crypto.randomBytes(16).toString('hex');
        sessions[token] = u.id;
        if (moved) push(u.id, {code: 100, device_id: dev, msg: '您的账号在其他设备登录'});
        c.cookies = sessionCookies(u.id, dev, token);
        return ok(profile(u), '登录成功');
    },
    '/login/chk_sms_code': q => smsOk(q.username, q.sms_code) ? ok({}, '验证成功') : fail('验证码错误或已过期'),
    '/login/reset_device': q => {
        const u = byPhone(q.username);
        if (!u || !smsOk(q.username, q.sms_code)) return fail('验证码错误或已过期');
        delete sms[q.username];
        u.rebind = true;
        return ok({}, '验证成功，请重新登录');
    },
    '/login/forget_pwd': q => {
        const u = byPhone(q.username);
        if (!u || !smsOk(q.username, q.sms_code)) return fail('验证码错误或已过期');
        if (str(q.password).length < 6) return fail('密码至少6位');
        delete sms[q.username];
        u.password = hash(q.password);
        return ok({}, '密码已重置，请登录');
    },
    '/login/reset_pwd': A((q, u) => {
        if (u.password !== hash(str(q.old_password))) return fail('原密码错误');
        if (str(q.password).length < 6) return fail('密码至少6位');
        if (q.password !== q.password2) return fail('两次输入的密码不一致');
        u.password = hash(q.password);
        return ok({}, '密码修改成功');
    }),
    '/login/logout': (q, u, c) => {
        delete sessions[c.token];
        c.cookies = sessionCookies('', '', '');
        c.expire = true;
        return ok({}, '已退出登录');
    },
    '/register/carpool_driver_register': A((q, u) => {
        if (u.carpool) return fail('您已经注册过顺风车主!');
        if (str(q.driver_number).length !== 18) return fail('驾驶证号码不正确');
        u.carpool = {realname: str(q.realname), driver_number: q.driver_number, driver_number_pic: str(q.driver_number_pic),
            status: '1'};
        return ok({}, '提交成功，请继续填写车辆信息');
    }),
    '/register/carpool_driver_finish': A((q, u) => {
        if (!u.carpool) return fail('请先提交驾驶证信息');
        Object.assign(u.carpool, {number: str(q.number), owner: str(q.owner), car_model: str(q.car_model),
            driver_license_time: str(q.driver_license_time), driving_license: str(q.driving_license), status: '2'});
        return ok({}, '提交成功');
    }),

    // profile and system
    '/user/account/finish_register': A((q, u) => {
        if (!str(q.nickname)) return fail('请填写昵称');
        if (!str(q.citycode)) return fail('请选择城市');
        Object.assign(u, {nickname: q.nickname, sex: str(q.sex), citycode: q.citycode, age: str(q.age), status: 1});
        return ok(profile(u), '资料已完善');
    }),
    '/user/account/edit_information': A((q, u) => {
        if (q.nickname !== undefined) u.nickname = str(q.nickname);
        if (q.sex !== undefined) u.sex = str(q.sex);
        return ok(profile(u), '修改成功');
    }),
    '/system/upload_img': A((q, u, c) => {
        const f = c.files.upfile;
        if (!f || !f.data.length) return fail('请选择图片');
        const name = newId() + (path.extname(f.filename) || '.jpg');
        uploads[name] = f;
        const url = IMG_HOST + 'upload/' + name;
        if (str(q.img_type) === '1') u.avatar = url;
        return ok({img_url: url}, '上传成功');
    }),
    '/user/account/user_verify': A((q, u) => {
        if (!str(q.realname)) return fail('请填写真实姓名');
        if (!/^\d{17}[\dXx]$/.test(str(q.id_card))) return fail('身份证号码不正确');
        Object.assign(u, {realname: q.realname, id_card: q.id_card, is_verify: '2'});
        return ok({}, '已提交，请等待审核');
    }),
    '/user/account/user_verify_info': A((q, u) => ok({is_verify: u.is_verify, realname: u.realname, id_card: u.id_card})),
    '/user/account/my_information': A((q, u) => ok(Object.assign(profile(u), {balance: money(u.balance),
        coupon_count: String(userCoupons(u).filter(x => x.status === '0').length), is_verify: u.is_verify,
        unread: String(unread(u.id))}))),
    '/user/account/law': () => ok(seed.pages.law),
    '/user/account/company': () => ok(seed.company),
    '/user/account/user_helper': () => ok(seed.help),
    '/system/app_update': () => ok(seed.app_update),
    '/user/account/share': (q, u) => ok({title: seed.share.title, content: seed.share.content,
        logo_img: img(seed.share.logo_img), qrcode: img(seed.share.qrcode), description: seed.share.description,
        url: PAGE_HOST + 'system/share_page' + (u ? '?uid=' + u.id : '')}, '获取成功'),
    '/user/wallet/wallet_tips': () => ok({html: seed.pages.wallet_tips}, '获取成功'),
    '/system/labels': () => ok(seed.labels),
    '/system/cancel_order_labels': () => ok(seed.cancel_reasons),
    '/user/account/complain_label': () => ok(seed.complain_labels),
    '/user/account/message': A((q, u) => {
        const r = paged(messages.filter(m => m.user_id === u.id), q, q.page_count || 5);
        const rows = r.rows.map(m => ({id: m.id, send_date: m.send_date, content: m.content, status: m.status}));
        r.rows.forEach(m => { m.status = '0'; });
        push(u.id, {code: 2002, num: unread(u.id)});
        return ok({rows: rows, has_more: r.has_more});
    }),
    '/user/account/suggestion': A((q, u) => {
        if (!str(q.content)) return fail('请填写反馈内容');
        suggestions.unshift({id: newId(), user_id: u.id, content: q.content, date: String(now()), reply: '', reply_date: ''});
        return ok({}, '感谢您的反馈');
    }),
    '/user/account/suggestion_list': A((q, u) => {
        const r = paged(suggestions.filter(s => s.user_id === u.id), q, 10);
        if (!r.rows.length && (parseInt(q.page) || 1) > 1) return fail('没有更多数据', []);
        return ok(r.rows.map(s => ({id: s.id, content: s.content, date: s.date, reply: s.reply, reply_date: s.reply_date})));
    }),
    '/user/account/carpool_driver_status': A((q, u) => ok(u.carpool ? u.carpool : {status: '0'})),

    // common addresses and saved routes
    '/user/address/get_common_address': A((q, u) => {
        const r = paged(addresses.filter(a => a.user_id === u.id), q, q.page_count || 10);
        return ok({rows: r.rows.map(a => Object.assign({}, a, {user_id: undefined})), has_more: r.has_more});
    }),
    '/user/address/add_common_address': A((q, u) => {
        if (!str(q.address) || !num(q.latitude)) return fail('请选择地址');
        const old = addresses.findIndex(a => a.user_id === u.id && a.type === str(q.type));
        if (old >= 0) addresses.splice(old, 1);
        const a = {id: newId(), user_id: u.id, type: str(q.type), name: str(q.name), address: q.address,
            latitude: str(q.latitude), longitude: str(q.longitude), city: str(q.city), city_code: str(q.citycode)};
        addresses.push(a);
        return ok({id: a.id}, '添加成功');
    }),
    '/user/address/edit_common_address': A((q, u) => {
        const a = addresses.find(x => x.id === str(q.address_id) && x.user_id === u.id);
        if (!a) return fail('地址不存在');
        Object.assign(a, {type: str(q.type) || a.type, name: str(q.name), address: str(q.address), latitude: str(q.latitude),
            longitude: str(q.longitude), city: str(q.city), city_code: str(q.citycode)});
        return ok({id: a.id}, '修改成功');
    }),
    '/user/address/del_common_address': A((q, u) => {
        const i = addresses.findIndex(x => x.id === str(q.address_id) && x.user_id === u.id);
        if (i < 0) return fail('地址不存在');
        addresses.splice(i, 1);
        return ok({}, '删除成功');
    }),
    '/user/address/ways': A((q, u) => {
        const r = paged(ways.filter(w => w.user_id === u.id), q, q.page_count || 10);
        return ok({rows: r.rows.map(w => Object.assign({}, w, {user_id: undefined})), has_more: r.has_more});
    }),
    '/user/address/add_way': A((q, u) => {
        const w = Object.assign({id: newId(), user_id: u.id}, wayFields(q));
        ways.push(w);
        return ok({id: w.id}, '添加成功');
    }),
    '/user/address/edit_way': A((q, u) => {
        const w = ways.find(x => x.id === str(q.id) && x.user_id === u.id);
        if (!w) return fail('路线不存在');
        Object.assign(w, wayFields(q));
        return ok({id: w.id}, '修改成功');
    }),
    '/user/address/delete_way': A((q, u) => {
        const i = ways.findIndex(x => x.id === str(q.id) && x.user_id === u.id);
        if (i < 0) return fail('路线不存在');
        ways.splice(i, 1);
        return ok({}, '删除成功');
    }),

    // express orders
    '/system/get_driver_near_position': q => {
        const at = [num(q.latitude), num(q.longitude)], ct = carTypeOf(q.order_type);
        return ok(drivers.filter(d => d.car_type === ct && free(d) && meters(at, [d.lat, d.lng]) <= seed.near_radius_km * 1000)
            .map(d => ({driver_id: d.id, line: d.line.map(p => ({latitude: p[0], longitude: p[1]}))})));
    },
    '/express/orders/cos_estimate': q => {
        if (q.car_type !== undefined) {   // express: distance in km (RouteUtil), duration in s
            const f = fare(parseInt(q.car_type) || 1, num(q.distance), num(q.duration) / 60, q.seat_num);
            return ok({total_amount: {total_cost: money(f.total), starting_fee: money(f.starting_fee),
                mileage_fee: money(f.mileage_fee), timer_fee: money(f.timer_fee), other_fee: money(f.other_fee)}});
        }
        if (!str(q.region)) return fail('请选择城市');   // hitch-hiking: priced by the city code (region), distance in km
        const p = seed.ride_pricing[str(q.region)] || seed.ride_pricing.default;
        const alone = p.start + num(q.distance) * p.per_km + ((parseInt(q.adult_num) || 1) - 1) * p.per_seat;
        // "1" rides alone, "2" carpools: for the same journey and seats a carpool costs carpool_rate of riding alone
        return ok({total_amount: {'1': money(alone), '2': money(alone * seed.ride_pricing.carpool_rate)}});
    },
    '/express/orders/add': (q, u) => q.car_type !== undefined ? addExpress(q, u, false) : addRide(q, u),
    '/express/orders/add_book': (q, u) => addExpress(q, u, true),
    '/express/orders/driver_tips': q => {
        const o = byId(orders, q.order_id);
        if (!o) return fail('订单不存在');
        if (!['1', '2', '4', '12'].includes(o.status)) return fail('当前订单不能加小费');
        o.tips = num(q.driver_tips);
        return ok({driver_tips: money(o.tips)}, '小费已添加');
    },
    '/express/orders/current_order': A((q, u) => {
        const o = orders.filter(x => x.user_id === u.id && CURRENT.includes(x.status)).pop();
        return o ? ok(orderView(o)) : fail('暂无进行中的订单');
    }),
    '/express/orders/order_detail': q => {
        const o = byId(orders, q.order_id);
        return o ? ok(orderView(o)) : fail('订单不存在');
    },
    '/express/orders/get_location': q => {
        const o = byId(orders, q.order_id);
        const p = o && locate(o);
        if (!p) return fail('司机尚未接单');
        return ok({cur_latitude: String(p[0]), cur_longitude: String(p[1]), cur_lasttime: String(driverOf(o).time)});
    },
    '/express/orders/walking_location': q => {
        const o = byId(orders, q.order_id);
        if (!o) return fail('订单不存在');
        locate(o);
        return ok(o.trace.map(p => ({latitude: String(p[0]), longitude: String(p[1])})));
    },
    '/express/orders/order_track': q => {
        const o = byId(orders, q.order_id);
        return o ? ok(track(o)) : fail('订单不存在');
    },
    '/express/orders/start_now': q => {
        const o = byId(orders, q.order_id);
        if (!o || o.is_book !== '1') return fail('订单不存在');
        if (o.status === '1') return fail('司机尚未接单，暂不能申请提前出发');
        if (o.status !== '12') return fail('当前订单不能申请提前出发');
        if (o.book_notify_count >= 2) return fail('司机已拒绝提前出发');
        o.early = true;
        return ok({}, '已通知司机，请等待司机确认');
    },
    '/express/orders/add_mw_book': (q, u) => {
        if (!str(q.realname) || !str(q.tel_num)) return fail('请填写联系人和电话');
        if (!(parseInt(q.book_time) > now())) return fail('请选择正确的用车时间');
        weddings.unshift({id: newId(), user_id: u ? u.id : '', book_type: str(q.book_type) || '1', realname: q.realname,
            tel_num: q.tel_num, book_time: str(q.book_time), order_time: String(now()), region_code: str(q.region_code),
            remark: str(q.remark)});
        return ok({}, '预约成功，客服将尽快与您联系');
    },

    // my orders
    '/user/myorder/cancel': A((q, u) => {
        const o = byId(orders, q.order_id);
        if (!o || o.user_id !== u.id) return fail('订单不存在');
        if (!['1', '2', '4', '12'].includes(o.status)) return fail('当前订单不能取消');
        o.status = '0';
        o.cancel_labels = str(q.label_ids);
        return ok({}, '订单已取消');
    }),
    '/user/myorder': A((q, u) => {
        const mine = orders.filter(o => o.user_id === u.id && !o.deleted && (!str(q.order_type) || String(o.car_type) === str(q.order_type)))
            .sort((a, b) => b.create_time - a.create_time || b.id - a.id);
        const r = paged(mine, q, q.page_count || 5);
        return ok({rows: r.rows.map(o => {
            const v = orderView(o);
            return {id: v.id, status: v.status, order_type: v.order_type, departure_time: v.departure_time,
                departure: v.departure, destination: v.destination, order_amount: v.order_amount};
        }), has_more: r.has_more});
    }),
    '/user/myorder/order_del': A((q, u) => {
        const mine = list(q.ids).map(id => byId(orders, id)).filter(o => o && o.user_id === u.id);
        const live = ['1', '2', '3', '4', '5', '9', '11', '12'];
        if (mine.some(o => live.includes(o.status))) return fail('进行中或未支付的订单不能删除');
        mine.forEach(o => { o.deleted = true; });
        list(q.carpool_ids).forEach(id => { const r = byId(rides, id); if (r && r.user_id === u.id) r.deleted = true; });
        return ok({}, '删除成功');
    }),
    '/user/myorder/order_detail': q => {
        const o = byId(orders, q.id);
        if (!o) return fail('订单不存在');
        const a = o.assessment;
        return ok({order: orderView(o), assessment: {content: a ? a.content : '', label: a ? a.label : [],
            star: a ? String(a.star) : '', is_private: a ? a.is_private : ''}});
    },
    '/user/myorder/fee_detail': q => {
        const o = byId(orders, q.order_id);
        if (!o) return fail('订单不存在');
        const f = o.fare || fare(o.car_type, num(o.distance), num(o.duration) / 60, o.seat_num);
        return ok({order_amount: amountOf(o), starting_fee: money(f.starting_fee), mileage_fee: money(f.mileage_fee),
            mileage_num: f.mileage_num.toFixed(1), timer_fee: money(f.timer_fee), timer_num: String(f.timer_num),
            other_fee: money(f.other_fee), driver_tips: money(o.tips), extra_fee: '0.00',
            remark: f.other_fee ? '座位费' : (o.fare ? '' : '预估费用')});
    },
    '/user/myorder/assessment': A((q, u) => {
        const o = byId(orders, q.order_id);
        if (!o || o.user_id !== u.id) return fail('订单不存在');
        if (o.status !== '6') return fail(o.assessment ? '您已评价过该订单' : '订单未支付，暂不能评价');
        const star = Math.min(5, Math.max(1, parseInt(q.star) || 5));
        o.assessment = {star: star, content: str(q.content), label: list(q['labels[]'] || q.labels), is_private: str(q.is_private)};
        o.status = '7';
        const d = driverOf(o);
        if (d) {
            d.level_star = round2((d.level_star * d.rated + star) / (d.rated + 1));
            d.rated++;
        }
        return ok({}, '评价成功');
    }),
    '/user/account/complain_by_order_id': q => {
        if (!byId(orders, q.order_id)) return fail('订单不存在');
        if (!str(q.content)) return fail('请填写投诉内容');
        complaints.push({id: newId(), order_id: str(q.order_id), content: q.content, remark: str(q.remark), time: now()});
        return ok({}, '投诉已提交，我们会尽快处理');
    },
    '/user/myorder/get_mw_list': A((q, u) => {
        const r = paged(weddings.filter(w => w.user_id === u.id), q, q.page_count || 5);
        return ok({rows: r.rows.map(w => ({id: w.id, book_type: w.book_type, realname: w.realname, tel_num: w.tel_num,
            order_time: w.order_time, book_time: w.book_time, remark: w.remark})), has_more: r.has_more});
    }),

    // payment and wallet
    '/pay/get_choose': (q, u) => {
        const o = byId(orders, q.order_id);
        if (!o) return fail('订单不存在', {order_type: '', coupon: [], order_amount: '0', pure_fee: '0',
            pay_type: {alipay: 0, wxpay: 0, remain: 0}});
        const owner = byId(users, o.user_id);
        const data = {order_type: String(o.car_type), order_amount: amountOf(o), pure_fee: money(pureFee(o)),
            coupon: userCoupons(owner).filter(c => usable(c, o)).map(couponView), balance: money(owner.balance),
            pay_type: {alipay: 1, wxpay: 1, remain: 1}};
        return ['5', '9'].includes(o.status) ? ok(data) : fail('该订单当前无需支付', data);
    },
    '/user/wallet/coupons': A((q, u) => {
        const r = paged(userCoupons(u).filter(c => c.status === '0'), q, q.page_count || 5);
        return ok({rows: r.rows.map(couponView), has_more: r.has_more});
    }),
    '/user/wallet/get_coupon_history': A((q, u) => {
        const all = userCoupons(u).slice().reverse();
        return ok(paged(all, q, q.page_count || 5).rows.map(c => ({id: c.id, name: c.title,
            money: c.amount, type: c.type, status: c.status, end_time: c.failure_time})));
    }),
    '/pay/submit': A((q, u) => {
        const o = byId(orders, q.order_id);
        if (!o || o.user_id !== u.id) return fail('订单不存在');
        if (!['5', '9'].includes(o.status)) return fail('该订单当前无需支付');
        const c = str(q.pay_coupon) ? byId(coupons, q.pay_coupon) : null;
        if (str(q.pay_coupon) && (!c || c.user_id !== u.id || !usable(c, o))) return fail('该优惠券不可用');
        const pay = Math.max(0, round2(num(amountOf(o)) - (c ? discount(c, o) : 0))), type = str(q.pay_type);
        if (type === '6') {
            if (u.balance < pay) return fail('余额不足，请先充值', {recharge_amount: money(pay - u.balance)});
            credit(u, pay, '2', '订单支付 ' + o.id);
            if (c) c.status = '1';
            Object.assign(o, {status: '6', pay_amount: money(pay), pay_type: '6', coupon_id: c ? c.id : ''});
            addMsg(u.id, '订单' + o.id + '已使用余额支付' + money(pay) + '元');
            return ok({pay_amount: money(pay)}, '支付成功');
        }
        if (type !== '1' && type !== '2') return fail('请选择支付方式');
        return ok(sdkData(type, pay, seed.pricing[o.car_type].name + '车费', o.id), '正在调起支付');
    }),
    '/pay/recharge': A((q, u) => {
        const type = str(q.pay_type);
        if (!(num(q.amount) > 0)) return fail('请输入充值金额');
        if (type !== '1' && type !== '2') return fail('请选择支付方式');
        return ok(sdkData(type, num(q.amount), '余额充值', 'U' + u.id), '正在调起支付');
    }),
    '/user/account/amount_detail': A((q, u) => ok(paged(amounts.filter(a => a.user_id === u.id), q, 10).rows
        .map(a => ({id: a.id, amount: a.amount, type: a.type, remark: a.remark, create_time: a.create_time})))),

    // invoices
    '/user/account/get_invoice_info': (q, u) => {
        const last = u && invoices.filter(i => i.user_id === u.id).pop();
        const data = {explain_url: PAGE_HOST + 'system/invoice_explain', invoice_notify_msg: seed.invoice_notify_msg,
            user_invoice: last ? '上次开票抬头：' + last.header + (last.identification ? '（' + last.identification + '）' : '') : '暂无开票记录'};
        return u ? ok(data) : fail('请先登录', data);
    },
    '/user/account/apply_invoice': A((q, u) => {
        const type = str(q.type), ht = str(q.header_type);
        if (!(num(q.amount) >= 200)) return fail('开票金额不能小于200元');
        if (ht === '1' && !str(q.header)) return fail('请填写发票抬头');
        if (ht === '1' && !/^[0-9A-Za-z]{15,20}$/.test(str(q.identification))) return fail('请填写正确的纳税人识别号');
        if (type === '1' && !str(q.receive_email)) return fail('请填写接收邮箱');
        if (type === '2' && (!str(q.receive_name) || !str(q.receive_phone) || !str(q.receive_address))) return fail('请填写收件信息');
        const keys = ['type', 'amount', 'header_type', 'content', 'remark', 'header', 'identification', 'receive_email',
            'receive_name', 'receive_address', 'receive_phone'];
        const i = {id: newId(), user_id: u.id, status: '1', time: String(now())};
        keys.forEach(k => { i[k] = str(q[k]); });
        invoices.push(i);
        return ok({id: i.id}, '申请成功');
    }),
    '/user/account/get_invoice_list': A((q, u) => {
        const r = paged(invoices.filter(i => i.user_id === u.id).slice().reverse(), q, q.amount || 5);
        return ok({rows: r.rows.map(i => ({id: i.id, amount: i.amount, time: i.time, status: i.status, type: i.type})),
            has_more: r.has_more});
    }),
    '/user/account/invoice_detail': A((q, u) => {
        const i = invoices.find(x => x.id === str(q.invoice_id) && x.user_id === u.id);
        return i ? ok(Object.assign({}, i, {user_id: undefined})) : fail('发票不存在');
    }),

    // hitch-hiking
    '/ride/drawer_user/orders/add': A((q, u) => {
        if (!str(q.departure) || !str(q.destination)) return fail('请选择起点和终点');
        carpools.push({id: newId(), user_id: u.id, departure: q.departure, destination: q.destination,
            departure_time: str(q.departure_time), dep: [num(q.dep_latitude), num(q.dep_longitude)],
            des: [num(q.des_latitude), num(q.des_longitude)], left_seating_num: parseInt(q.left_seating_num) || 1,
            status: '1', wishes: []});
        return ok({}, '发布成功');
    }),
    '/ride/driver/orders/current': A((q, u, c) => {
        if (c.host.startsWith('api.rideapp.')) {   // the passenger's journey (JourneyUserDetailListActivity)
            const r = rides.filter(x => x.user_id === u.id && x.status === '1' && !x.deleted).pop();
            return r ? ok({data: rideView(r)}) : fail('暂无行程');
        }
        const mine = carpools.filter(x => x.user_id === u.id && x.status === '1').reverse();   // the car owner's
        return mine.length ? ok({data: mine.map(x => ({id: x.id, departure: x.departure, destination: x.destination,
            departure_time: x.departure_time, status: x.status}))}, '获取成功') : fail('暂无行程');
    }),
    '/ride/driver/orders/get_carpooling_user': q => {
        const cp = byId(carpools, q.carpool_id);
        if (!cp) return fail('行程不存在');
        const r = paged(cp.wishes.map(id => byId(rides, id)).filter(Boolean), q, q.page_count || 10);
        return ok({rows: r.rows.map(x => {
            const p = byId(users, x.user_id);
            return {order_id: x.id, nickname: p.nickname, avatar: p.avatar, departure_time: x.departure_time,
                departure: x.departure, destination: x.destination, guest_num: String(x.guest_num)};
        }), has_more: r.has_more}, '获取成功');
    },
    '/ride/orders/get_carpooling': A((q, u) => {
        const r = byId(rides, q.order_id);
        if (!r) return fail('行程不存在');
        const all = carpools.filter(x => x.status === '1' && x.user_id !== u.id && x.left_seating_num >= r.guest_num);
        const p = paged(all, q, q.page_count || 10);
        return ok({rows: p.rows.map(x => {
            const d = byId(users, x.user_id);
            return {driver_id: d.id, carpool_id: x.id, nickname: d.nickname, avatar: d.avatar,
                departure_time: x.departure_time, departure: x.departure, destination: x.destination,
                left_seating_num: String(x.left_seating_num)};
        }), has_more: p.has_more});
    }),
    '/ride/orders/wish_driver': A((q, u) => {
        const r = byId(rides, q.order_id);
        if (!r || r.user_id !== u.id) return fail('行程不存在');
        const cp = q.carpool_id ? byId(carpools, q.carpool_id) : openCarpool(str(q.driver_id));
        if (!cp) return fail('车主行程不存在');
        const i = cp.wishes.indexOf(r.id);
        if (str(q.wish) === '0') {
            if (i >= 0) cp.wishes.splice(i, 1);
            return ok({}, '已取消');
        }
        if (i < 0) cp.wishes.push(r.id);
        return ok({}, '已通知车主');
    }),

    // pages and pictures
    '/system/driver_recruit': () => page(seed.pages.driver_recruit),
    '/system/invoice_explain': () => page(seed.pages.invoice_explain),
    '/system/share_page': () => page(seed.pages.share_page),
    '/v3/config/district': q => district(q),

    // stand-ins for tests: SMS gateway, back office
    '/stub/sms': q => {
        const s = sms[str(q.phone)];
        return s ? ok({phone: str(q.phone), sms_code: s.code, sms_type: s.type}) : fail('没有验证码');
    },
    '/stub/admin/verify': q => {
        const u = byId(users, q.user_id);
        if (!u || u.is_verify !== '2') return fail('没有待审核的实名认证');
        u.is_verify = str(q.pass) === '0' ? '4' : '1';
        addMsg(u.id, u.is_verify === '1' ? '您的实名认证已通过' : '您的实名认证未通过，请重新提交');
        return ok({is_verify: u.is_verify});
    },
    '/stub/admin/credit': q => {   // the back office puts money on a balance
        const u = byId(users, q.user_id);
        if (!u || !(num(q.amount) > 0)) return fail('用户不存在或金额不正确');
        credit(u, num(q.amount), '1', '后台充值');
        return ok({balance: money(u.balance)});
    },
    '/stub/admin/coupons': q => {   // hands a user the coupon pack once more
        const u = byId(users, q.user_id);
        if (!u) return fail('用户不存在');
        giveCoupons(u);
        return ok({});
    },
    '/stub/admin/invoice': q => {
        const i = byId(invoices, q.invoice_id);
        if (!i || !['2', '3', '9'].includes(str(q.status))) return fail('发票不存在或状态不正确');
        i.status = str(q.status);
        addMsg(i.user_id, '您的发票申请（' + i.amount + '元）' + {2: '已开票', 3: '已邮寄', 9: '被驳回'}[i.status]);
        return ok({status: i.status});
    },
    '/stub/admin/complaints': q => ok(complaints.filter(c => c.order_id === str(q.order_id))),
    '/stub/admin/app_update': q => {   // the update that /system/app_update offers
        ['ver', 'content', 'status', 'url'].forEach(k => { if (q[k] !== undefined) seed.app_update[k] = str(q[k]); });
        return ok(seed.app_update);
    },
    '/stub/admin/reply': q => {
        const s = byId(suggestions, q.id);
        if (!s || !str(q.reply)) return fail('反馈不存在或回复为空');
        Object.assign(s, {reply: q.reply, reply_date: String(now())});
        addMsg(s.user_id, '您的意见反馈已有回复');
        return ok({});
    }
};

function wayFields(q) {
    return {name: str(q.name), dep_hourmin: str(q.dep_hourmin), departure: str(q.departure), destination: str(q.destination),
        dep_region: str(q.dep_region), des_region: str(q.des_region), dep_latitude: str(q.dep_latitude),
        dep_longitude: str(q.dep_longitude), des_latitude: str(q.des_latitude), des_longitude: str(q.des_longitude)};
}

function addRide(q, u) {   // a passenger's hitch-hiking journey, posted to /express/orders/add without car_type
    if (!u) return fail('请先登录');
    if (!str(q.departure) || !str(q.destination)) return fail('请选择起点和终点');
    rides.push({id: newId(), user_id: u.id, departure: q.departure, destination: q.destination,
        departure_time: str(q.departure_time), dep: [num(q.dep_latitude), num(q.dep_longitude)],
        des: [num(q.des_latitude), num(q.des_longitude)], order_amount: money(num(q.order_amount)),
        guest_num: parseInt(q.guest_num) || 1, fee_mode: str(q.fee_mode), status: '1', deleted: false});
    return ok({id: rides[rides.length - 1].id}, '发布成功');
}

// ---------------------------------------------------------------- HTTP plumbing
function parseForm(s, into) {
    for (const [k, v] of new URLSearchParams(s)) add(into, k, v);
}

function add(o, k, v) {
    v = v === 'null' ? '' : v;
    if (o[k] === undefined) o[k] = v;
    else o[k] = [].concat(o[k], v);
}

function parseMultipart(buf, boundary, q, files) {
    const sep = Buffer.from('--' + boundary);
    let pos = buf.indexOf(sep);
    while (pos >= 0) {
        const start = pos + sep.length + 2, next = buf.indexOf(sep, start);
        if (next < 0) break;
        const part = buf.slice(start, next - 2), he = part.indexOf('\r\n\r\n');
        const head = part.slice(0, he).toString(), body = part.slice(he + 4);
        const name = (/name="([^"]*)"/i.exec(head) || [])[1], file = /filename="([^"]*)"/i.exec(head);
        const type = /content-type:\s*([^\r\n]+)/i.exec(head);
        if (name && file) files[name] = {filename: file[1], type: type ? type[1] : 'application/octet-stream', data: body};
        else if (name) add(q, name, body.toString());
        pos = next;
    }
}

const cookieOf = h => Object.fromEntries(str(h).split(';').map(s => s.trim().split('=')).filter(p => p[0]));

// Serves one request: method, target (path + query), headers (lower-case keys), body Buffer -> {status, type, body, cookies}.
function dispatch(method, target, headers, body) {
    const url = new URL(target, 'http://x');
    const q = {}, files = {};
    parseForm(url.search, q);
    const ct = str(headers['content-type']);
    if (ct.startsWith('multipart/form-data')) parseMultipart(body, (/boundary=("?)([^";]+)\1/.exec(ct) || [])[2], q, files);
    else if (body.length) parseForm(body.toString(), q);
    const p = url.pathname.replace(/\/+$/, '') || '/';
    const token = cookieOf(headers.cookie).user_token;
    const c = {host: str(headers.host).split(':')[0], files: files, token: token, cookies: null};
    if (p.startsWith('/img/') || c.host === 'www.poluoluo.com') return {status: 200, type: 'image/png', body: png(p)};   // + the ride home page's picture
    if (/^\/app\/[\w.-]+\.apk$/.test(p)) return {status: 200, type: 'application/vnd.android.package-archive', body: 'stand-in apk ' + p};
    if (p.startsWith('/upload/')) {
        const f = uploads[p.slice(8)];
        return f ? {status: 200, type: f.type, body: f.data} : {status: 404, type: 'text/plain', body: 'not found'};
    }
    let r;
    if (p.startsWith('/stub/driver/')) {
        r = driverMove(p.slice(13), q);
    } else if (R[p]) {
        const u = (token && byId(users, sessions[token])) || (q.user_id ? byId(users, q.user_id) : null) || null;
        r = R[p](q, u, c);
    } else {
        return {status: 404, type: 'text/plain', body: 'not found'};
    }
    console.log(method + ' ' + c.host + p + ' -> ' + (r.raw ? 'page' : r.code + ' ' + r.msg));
    if (r.raw) return {status: 200, type: r.type, body: r.raw};
    const exp = new Date(Date.now() + (c.expire ? -86400000 : 3650 * 86400000)).toUTCString();
    const cookies = (c.cookies || []).map(([d, k, v]) => k + '=' + v + '; Domain=' + d + '; Path=/; Expires=' + exp);
    return {status: 200, type: 'application/json; charset=utf-8', body: JSON.stringify(r), cookies: cookies};
}

function nodeHandler(req, res) {
    const chunks = [];
    req.on('data', d => chunks.push(d));
    req.on('end', () => {
        let r;
        try {
            r = dispatch(req.method, req.url, req.headers, Buffer.concat(chunks));
        } catch (e) {
            console.error(e);
            r = {status: 500, type: 'text/plain', body: String(e)};
        }
        const h = {'Content-Type': r.type};
        if (r.cookies && r.cookies.length) h['Set-Cookie'] = r.cookies;
        res.writeHead(r.status, h);
        res.end(r.body);
    });
}

// Port 80 reads requests itself: the JDK sends the AMap query (Chinese province names) as raw UTF-8 bytes, which
// node's own HTTP parser refuses.
function rawHandler(sock) {
    let buf = Buffer.alloc(0);
    sock.on('error', () => {});
    sock.on('data', d => {
        buf = Buffer.concat([buf, d]);
        for (;;) {
            const he = buf.indexOf('\r\n\r\n');
            if (he < 0) return;
            const lines = buf.slice(0, he).toString('utf8').split('\r\n'), headers = {};
            lines.slice(1).forEach(l => {
                const i = l.indexOf(':');
                if (i > 0) headers[l.slice(0, i).trim().toLowerCase()] = l.slice(i + 1).trim();
            });
            const len = parseInt(headers['content-length']) || 0;
            if (buf.length < he + 4 + len) return;
            const [method, target] = lines[0].split(' ');
            const body = buf.slice(he + 4, he + 4 + len);
            buf = buf.slice(he + 4 + len);
            let r;
            try {
                r = dispatch(method, target, headers, body);
            } catch (e) {
                console.error(e);
                r = {status: 500, type: 'text/plain', body: String(e)};
            }
            const b = Buffer.from(r.body), close = /close/i.test(str(headers.connection));
            sock.write('HTTP/1.1 ' + r.status + ' ' + http.STATUS_CODES[r.status] + '\r\nContent-Type: ' + r.type +
                '\r\nContent-Length: ' + b.length + '\r\n' + (r.cookies || []).map(k => 'Set-Cookie: ' + k + '\r\n').join('') +
                'Connection: ' + (close ? 'close' : 'keep-alive') + '\r\n\r\n');
            sock.write(b);
            if (close) return sock.end();
        }
    });
}

// ---------------------------------------------------------------- start
const tlsOpts = {key: fs.readFileSync(path.join(__dirname, 'key.pem')), cert: fs.readFileSync(path.join(__dirname, 'cert.pem'))};
const servers = [
    [https.createServer(tlsOpts, nodeHandler), process.env.PORT_HTTPS || 443],
    [net.createServer(rawHandler), process.env.PORT_HTTP || 80],
    [https.createServer(tlsOpts, nodeHandler), process.env.PORT_SOCKET || 42124]
];

io = require('socket.io')(servers[2][0]);
io.on('connection', s => {
    s.on('login', d => {
        if (typeof d === 'string') {
            try { d = JSON.parse(d); } catch (e) { d = {}; }
        }
        d = d || {};
        const uid = sessions[str(d.user_key)];
        if (!uid || (d.user_id && str(d.user_id) !== uid)) return s.emit('message', {code: false, msg: '登录失败，请重新登录'});
        s.join('u' + uid);
        s.emit('message', {code: true, msg: '登录成功', user_id: uid});
        s.emit('new_msg', {code: 2002, num: unread(uid)});
        io.emit('update_online_count', {num: io.engine.clientsCount});
    });
});

let up = 0;
servers.forEach(([srv, port]) => srv.listen(port, '127.0.0.1', () => {
    console.log('listening on ' + port);
    if (++up === servers.length) console.log('server ready');
}));
